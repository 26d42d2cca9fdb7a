/*
 * Each test launches StoreActivity, lets game time run until the buttons exist, taps sprites found
 * by image name, then checks both the stored values from configs() and the texts on screen. The
 * expected numbers start from 20 piggies, the count the too-little-Exp test finds unchanged.
 */
package ads.nokey.cp.app;

import static ads.nokey.cp.app.GameTestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The store's daily gifts, Exp to piggies, and Back, tapped as a user would. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
	/**
	 * Both gift buttons answer with this same text once that gift was taken today.
	 */
	private static final String TAKEN = "Today's gift is already taken.";

	private StoreActivity store;

	/** Starts the store; its buttons appear one second later. */
	private void open() {
		store = launch(StoreActivity.class, new Intent()).get();
		// 1.5 s of game time is past the one-second delay, so each tap below finds its button.
		run(1.5f);
	}

	private void tapButton(String png) {
		final Sprite button = findSprite(scene(store), png);
		// Fails naming the image instead of failing with a null pointer inside tap.
		assertNotNull(png + " shown", button);
		tap(store, button);
	}

	/** The message line at the bottom, as long as it is on screen. */
	private String message() {
		final Text msg = field(store, "text_msg");
		// A hidden or detached message line fails here, so stale text is not what gets compared.
		assertTrue("message shown", msg.isVisible() && msg.getParent() != null);
		return msg.getText().toString();
	}

	private String shown(String textField) {
		return ((Text) field(store, textField)).getText().toString();
	}

	@Test
	public void giftOfTenPiggiesOnceACalendarDay() {
		open();
		tapButton("buy_1.png");
		assertEquals(30, configs().getNum_star());
		assertEquals("30", shown("num_star"));
		// 20 at start plus the 10-piggy gift gives 30.
		assertEquals("10 Piggies gifted successfull!", message());

		tapButton("buy_1.png");
		assertEquals(TAKEN, message());
		assertEquals(30, configs().getNum_star());

		// Setting the recorded day to an earlier one makes today a new day, so the third tap adds
		// another 10.
		configs().updateGiftLimit1("2000-01-01"); // taken yesterday
		tapButton("buy_1.png");
		assertEquals(40, configs().getNum_star());
	}

	@Test
	public void giftOfTwoShieldsKeepsItsOwnDay() {
		// Left and come back to before the buttons appear.
		final ActivityController<StoreActivity> controller = launch(StoreActivity.class, new Intent());
		store = controller.get();
		run(0.5f);
		controller.pause().resume();
		// The buttons must still appear after the pause and resume.
		run(1.5f);
		tapButton("buy_1.png");
		// Tapped after the piggy gift on the same day, so this works only if each gift keeps its
		// own day.
		tapButton("buy_3.png");
		assertEquals(2, configs().getSheeldNum());
		assertEquals("2", shown("text_sheeld_num"));
		assertEquals("2 Shields gifted successfull!", message());

		tapButton("buy_3.png");
		assertEquals(TAKEN, message());
		assertEquals(2, configs().getSheeldNum());
		// 30 shows the piggy gift went through and the shield taps left piggies alone.
		assertEquals(30, configs().getNum_star());
	}

	@Test
	public void hundredExpBecomeFivePiggies() {
		configs().setExperience(100);
		open();
		tapButton("exptostar.png");
		assertEquals(0, configs().getExperience());
		// All 100 Exp are spent and 5 piggies join the 20 at start.
		assertEquals(25, configs().getNum_star());
		assertEquals("0", shown("num_exp"));
		assertEquals("25", shown("num_star"));
		assertEquals("Changed 100 Exp to 5 Piggies!", message());
	}

	@Test
	public void lessThanHundredExpIsNotEnough() {
		configs().setExperience(99);
		open();
		tapButton("exptostar.png");
		assertEquals("Your Exp is not enough", message());
		assertEquals(99, configs().getExperience());
		assertEquals(20, configs().getNum_star());
	}

	@Test
	public void backShowsLoadingAndFinishes() {
		open();
		tapButton("backtomenu.png");
		assertFalse(store.isFinishing());
		run(0.4f);
		assertTrue(store.isFinishing());
		assertNotNull(findText(store.getEngine().getCamera().getHUD(), "LOADING..."));
	}
}
