/*
 * Checks the launcher menu activity under Robolectric: what it shows on start, where each button
 * leads, the control chooser, achievement details and their timers, syncing the world top score
 * with the score server, the back-key dialog, and the settings checks run at launch. Settings
 * persist between launches inside a test, so several tests launch the menu more than once and read
 * the results through new ConfigUtil instances. Tests that touch the network start their own score
 * server and clear its URL property when they finish.
 */
package ads.nokey.cp.app;

import static ads.nokey.cp.app.GameTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import java.util.TreeSet;

import org.andengine.audio.music.Music;
import org.andengine.entity.Entity;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.androidpn.client.ServiceManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import ads.nokey.factory.AchieveFactory;
import ads.nokey.models.AchieveElement;
import ads.nokey.utils.ConfigUtil;
import scoreserver.ScoreServer;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/** The menu as a user starts it once the control has been chosen (no chooser by itself). */
	private static ActivityController<LanuchActivity> startMenu() {
		// Marking the control as chosen keeps the chooser child scene from covering the menu;
		// controlChooserShowsOnFirstStartThenOnlyFromInfo skips this call to see the chooser.
		configs().updateNeedControl();
		return launchMenu();
	}

	private static Music menuMusic(LanuchActivity menu) {
		return field(field(menu, "audios"), "menu_music");
	}

	/** The achievement icon of the menu for an id. */
	private static ButtonSprite icon(LanuchActivity menu, int id) {
		for (Entity child : scene(menu).getChildren()) {
			// Icons are found by the AchieveElement in their user data, not by image.
			if (child.getUserData() instanceof AchieveElement && ((AchieveElement) child.getUserData()).getAchieve_id() == id) {
				return (ButtonSprite) child;
			}
		}
		return null;
	}

	private static int count(Entity root, Class<?> type) {
		int n = 0;
		for (Entity child : root.getChildren()) {
			n += type.isInstance(child) ? 1 : 0;
		}
		return n;
	}

	private static String intentType(Intent intent) {
		// Explicit intents are named by their target class and implicit ones by their action; a
		// null intent gives null, so assertions show what started instead of throwing.
		return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
	}

	@Test
	public void startShowsTheMenu() {
		// Clearing the last started push service ensures that the check below sees this launch's
		// service.
		ServiceManager.reset();
		final LanuchActivity menu = startMenu().get();
		final ServiceManager push = ServiceManager.getLastStarted();
		assertTrue(push != null && push.isStarted());
		assertEquals(R.drawable.ic_launcher, push.getNotificationIcon());
		final Scene scene = scene(menu);
		assertNotNull(findSprite(scene, "menu_title.png"));
		// A fresh install starts with 20 stars and 0 experience.
		assertNotNull("stars", findText(scene, "20"));
		assertNotNull("exp", findText(scene, "0"));
		assertNull("play waits 1 s", findSprite(scene, "play.png"));
		assertTrue(menuMusic(menu).isPlaying());

		final SpriteParticleSystem particles = (SpriteParticleSystem) scene.getChildren().stream()
				.filter(c -> c instanceof SpriteParticleSystem).findFirst().orElse(null);
		assertNotNull(particles);
		final RectangleParticleEmitter emitter = (RectangleParticleEmitter) particles.getParticleEmitter();
		// The emitter is centred on (400, 640) and spans 800x1280, which is the whole camera.
		assertEquals("emitter covers the portrait camera", "400,640 800x1280", Math.round(emitter.getCenterX()) + ","
				+ Math.round(emitter.getCenterY()) + " " + Math.round(emitter.getWidth()) + "x" + Math.round(emitter.getHeight()));

		run(1.2f);
		assertNotNull(findSprite(scene, "play.png"));
		int icons = 0;
		// Ids 0 through 12 each need an icon, 13 in all.
		for (int id = 0; id < 13; id++) {
			icons += icon(menu, id) != null ? 1 : 0;
		}
		assertEquals(13, icons);

		final PhysicsWorld world = field(menu, "physics_world");
		final Body ship = world.getPhysicsConnectorManager().findBodyByShape(field(menu, "space_ship"));
		final Vector2 start = ship.getPosition().cpy();
		// Over 20 steps of 0.25 s, which is 5 s, the ship's centre in pixels must stay within the
		// bounds checked and still move.
		for (int i = 0; i < 20; i++) {
			run(0.25f);
			final float x = ship.getPosition().x * PhysicsFactory.PIXEL_TO_METER_RATIO_DEFAULT;
			final float y = ship.getPosition().y * PhysicsFactory.PIXEL_TO_METER_RATIO_DEFAULT;
			assertTrue("ship in its cage at " + x + "," + y, x >= 100 && x <= 700 && y >= 102 && y <= 640);
		}
		assertNotEquals(start, ship.getPosition());
	}

	@Test
	public void playWithStarsOpensTheGame() {
		final LanuchActivity menu = startMenu().get();
		run(1.5f);
		tap(menu, findSprite(scene(menu), "play.png"));
		run(0.5f);
		assertEquals(GCBActivity.class.getName(), intentType(nextStarted(menu)));
	}

	@Test
	public void playWithoutStarsPromptsTheStore() {
		// Set before launch so the menu reads zero stars as it starts.
		configs().setNum_star(0);
		final LanuchActivity menu = startMenu().get();
		run(1.5f);
		tap(menu, findSprite(scene(menu), "play.png"));
		run(0.5f);
		assertNull("no game without stars", nextStarted(menu));
		tap(menu, findSprite(scene(menu), "info_to_store.png"));
		assertEquals(StoreActivity.class.getName(), intentType(nextStarted(menu)));
	}

	@Test
	public void musicButtonTogglesSettingImageAndMusic() {
		final LanuchActivity menu = startMenu().get();
		run(1.5f);
		final Sprite button = findSprite(scene(menu), "music_on.png");
		final BitmapTextureAtlas atlas = (BitmapTextureAtlas) button.getTextureRegion().getTexture();
		tap(menu, button);
		assertFalse(configs().isNeedMusic());
		// The same atlas gets its first source swapped, so the button's image changes without a
		// new sprite.
		assertTrue(atlas.getTextureAtlasSources().get(0).toString().endsWith("/music_off.png"));
		assertFalse(menuMusic(menu).isPlaying());
		tap(menu, button);
		assertTrue(configs().isNeedMusic());
		assertTrue(atlas.getTextureAtlasSources().get(0).toString().endsWith("/music_on.png"));
		assertTrue(menuMusic(menu).isPlaying());
	}

	@Test
	public void storeButtonOpensTheStore() {
		final LanuchActivity menu = startMenu().get();
		run(1.5f);
		tap(menu, findSprite(scene(menu), "to_store.png"));
		assertEquals(StoreActivity.class.getName(), intentType(nextStarted(menu)));
	}

	@Test
	public void rateButtonOpensTheRatePageAndSavesItRated() {
		final LanuchActivity menu = startMenu().get();
		run(1.5f);
		tap(menu, findSprite(scene(menu), "to_rate.png"));
		final Intent rate = nextStarted(menu);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(menu.getString(R.string.RateURI), rate.getDataString());
		assertFalse(configs().isNeedRate());
	}

	@Test
	public void controlChooserShowsOnFirstStartThenOnlyFromInfo() {
		// No updateNeedControl call, so this launch counts as the first start.
		final LanuchActivity first = launchMenu().get();
		run(1.5f);
		Scene chooser = scene(first).getChildScene();
		assertNotNull("chooser by itself", chooser);
		assertNotNull(findSprite(chooser, "control_touch.png"));
		tap(first, findSprite(chooser, "control_acceler.png"));
		assertTrue(configs().isControlByAccele());
		// Choosing a control closes the chooser at once.
		assertFalse(scene(first).hasChildScene());

		final LanuchActivity again = launchMenu().get();
		run(1.5f);
		assertFalse("not by itself again", scene(again).hasChildScene());
		tap(again, findSprite(scene(again), "to_info.png"));
		run(0.5f);
		chooser = scene(again).getChildScene();
		assertNotNull(findSprite(chooser, "control_acceler.png"));
		tap(again, findSprite(chooser, "control_touch.png"));
		assertFalse(configs().isControlByAccele());
		assertFalse(scene(again).hasChildScene());
	}

	@Test
	public void giftPromptClearsTheFlagAndOpensTheStore() {
		// Set before launch so the menu shows the gift prompt as it starts.
		configs().setTotalCount(6);
		final LanuchActivity menu = startMenu().get();
		run(1.5f);
		tap(menu, findSprite(scene(menu), "info_to_gift.png"));
		assertFalse(configs().getNeedGift());
		assertEquals(StoreActivity.class.getName(), intentType(nextStarted(menu)));
	}

	@Test
	public void lockedAchievementShowsProgressAndTapHereToBackCloses() {
		final LanuchActivity menu = startMenu().get();
		run(1.5f);
		tap(menu, icon(menu, 0));
		run(0.3f);
		final Scene detail = scene(menu).getChildScene();
		assertNotNull(findText(detail, "Space Rookie"));
		// The single rectangle is the progress bar.
		assertEquals(1, count(detail, Rectangle.class));
		assertNull("x/y waits for the bar", findText(detail, "0/20"));
		run(1f);
		assertNotNull(findText(detail, "0/20"));
		final Text back = findText(detail, "Tap here to back");
		final float[] at = back.convertLocalToSceneCoordinates(back.getWidth() / 2, back.getHeight() / 2);
		// A touch down alone closes the detail; no ACTION_UP is needed.
		touch(menu, MotionEvent.ACTION_DOWN, at[0], at[1]);
		assertFalse(scene(menu).hasChildScene());
	}

	@Test
	public void unlockedAchievementSharesItsName() {
		configs().unlockAchieve(3);
		final LanuchActivity menu = startMenu().get();
		run(1.5f);
		tap(menu, icon(menu, 3));
		run(0.3f);
		tap(menu, findSprite(scene(menu).getChildScene(), "weibo_update.png"));
		final Intent share = nextStarted(menu);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		final String text = share.getStringExtra(Intent.EXTRA_TEXT);
		// Achievement 3 is named Space Ace in the share text.
		assertTrue(text, text.contains("Space Ace") && text.contains(menu.getString(R.string.ShareURI)));
		assertFalse(scene(menu).hasChildScene());

		// Shared before its back hint came; the next detail gets the hint once.
		tap(menu, icon(menu, 0));
		run(1.5f);
		assertNotNull(findText(scene(menu).getChildScene(), "Tap here to back"));
	}

	/** The closed detail's timers must not reach the next one. */
	@Test
	public void detailClosedWithinItsFirstSecondLeavesNoTimerBehind() {
		final LanuchActivity menu = startMenu().get();
		run(1.5f);
		tap(menu, icon(menu, 0));
		// Closed at 0.8 s, before the bar fills and the back hint and x/y text would be added.
		run(0.8f);
		final Text back = findText(scene(menu).getChildScene(), "Tap here to back");
		final float[] at = back.convertLocalToSceneCoordinates(back.getWidth() / 2, back.getHeight() / 2);
		touch(menu, MotionEvent.ACTION_DOWN, at[0], at[1]);
		assertFalse(scene(menu).hasChildScene());

		tap(menu, icon(menu, 1));
		run(0.6f);
		final Scene detail = scene(menu).getChildScene();
		// At 0.6 s the new detail's bar is not full, so any x/y text here would come from the
		// closed detail's timer.
		assertNull("no x/y before the bar is full", findText(detail, "0/"));
		run(1f);
		int shown = 0;
		for (Entity child : detail.getChildren()) {
			shown += child instanceof Text && ((Text) child).getText().toString().contains("/") ? 1 : 0;
		}
		// Exactly one x/y text, the new detail's 0/50, shows that no earlier timer added a second
		// one.
		assertEquals(1, shown);
		assertNotNull(findText(detail, "0/50"));
	}

	@Test
	public void worldTopScoreFollowsTheServer() throws Exception {
		final ScoreServer server = startScoreServer();
		try {
			server.setTopScore(120.5f);
			startMenu();
			// The top score is fetched off the main thread, so this polls for up to 5 s.
			for (long end = System.currentTimeMillis() + 5000; configs().getRecordWorld() != 120.5f
					&& System.currentTimeMillis() < end;) {
				Thread.sleep(50);
			}
			assertEquals("higher server top saved", 120.5f, configs().getRecordWorld(), 0f);

			// With the server now below the local record, the next launch is expected to post the
			// local 120.5 back.
			server.setTopScore(50f);
			launchMenu();
			for (long end = System.currentTimeMillis() + 5000; server.getTopScore() != 120.5f
					&& System.currentTimeMillis() < end;) {
				Thread.sleep(50);
			}
			assertEquals("local world record posted", 120.5f, server.getTopScore(), 0f);
			assertEquals(120.5f, configs().getRecordWorld(), 0f);
		} finally {
			server.stop();
			// Clearing the URL keeps later tests from reaching this stopped server.
			System.clearProperty("scoreserver.url");
		}
	}

	@Test
	public void backKeyAsksBeforeQuitting() {
		final LanuchActivity menu = startMenu().get();
		run(1.5f);
		final KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		menu.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling the main looper runs the dismissal that the button click posts.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(menu.isFinishing());

		menu.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(menu.isFinishing());
	}

	// ---- the integrity check, the achievements file and the ship's cage ----

	@Test
	public void integrityCheckResetsFreshAndTamperedSettingsKeepsIntactOnes() {
		// A fresh install has no integrity marker, so the check fails.
		assertFalse("fresh install: no marker", configs().checksecure());
		startMenu();
		// The launch resets the settings, gives 20 stars and writes the marker.
		assertTrue(configs().checksecure());
		assertEquals(20, configs().getNum_star());

		final ConfigUtil settings = configs();
		settings.setNum_star(37);
		settings.setExperience(512);
		settings.setRecordNormal(33.5f);
		launchMenu();
		assertEquals("intact values survive", "37 512 33.5",
				configs().getNum_star() + " " + configs().getExperience() + " " + configs().getRecordNormal());

		// Writing straight to the preferences skips the setters, so the marker no longer matches
		// and the next launch resets every value.
		RuntimeEnvironment.getApplication().getSharedPreferences("GB_PREFS", 0).edit().putLong("TAG_STARNUM", 9999).commit();
		launchMenu();
		assertEquals("tampered values reset", "20 0 0.0",
				configs().getNum_star() + " " + configs().getExperience() + " " + configs().getRecordNormal());
	}

	@Test
	public void achievementsComeFromTheFileWithLockStatusAndProgress() {
		final AchieveFactory fresh = field(startMenu().get(), "achieve");
		// Achievement 12 has no progress on a fresh install.
		assertEquals("fresh install", 0f, fresh.buildAchieveElementProgressFloat(fresh.getAchieveElementById(12)), 0f);

		final ConfigUtil settings = configs();
		settings.unlockAchieve(7);
		settings.setRecordNormal(37.5f);
		settings.setUpdateRCTimes(4);
		settings.setNum_star(250);
		settings.setTotalCount(7);
		settings.setCount50MX(1);
		settings.setCount100MX(1);
		settings.setCount200MX(1);
		final AchieveFactory achieve = field(startMenu().get(), "achieve");

		assertEquals(new TreeSet<Integer>(java.util.Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12)),
				new TreeSet<Integer>(achieve.getAchieveElements().keySet()));
		for (AchieveElement element : achieve.getAchieveElements().values()) {
			// Only achievement 7 is unlocked, so every other id must be locked.
			assertEquals("locked " + element.getAchieve_id(), element.getAchieve_id() != 7, element.isLocked());
		}
		final AchieveElement rookie = achieve.getAchieveElementById(0);
		assertEquals("Space Rookie", rookie.getStr_achieve_name());
		assertEquals("Survive one round\nlonger than 20 s", rookie.getStr_achieve_desc());

		// Each line is id, progress text and ratio: the 37.5 s record over 100 gives 0.375, 4 of
		// 10 gives 0.4, 250 of 5000 stars gives 0.05, and three counters of one each give 3/3,
		// which is 1.0; the unlocked 7 still shows 0/1.
		final String[] expected = { "2 37.5/100 0.375", "5 4/10 0.4", "7 0/1 0.0", "9 250/5000 0.05", "12 3/3 1.0" };
		for (String line : expected) {
			final AchieveElement element = achieve.getAchieveElementById(Integer.parseInt(line.split(" ")[0]));
			assertEquals(line, element.getAchieve_id() + " " + achieve.buildAchieveElementProgressString(element) + " "
					+ achieve.buildAchieveElementProgressFloat(element));
		}
	}

	@Test
	public void returningToTheMenuKeepsOneShipAndFourWalls() {
		final ActivityController<LanuchActivity> controller = startMenu();
		run(0.5f);
		// Each pause and resume must not add another ship or more walls.
		controller.pause().resume();
		run(0.5f);
		controller.pause().resume();
		run(0.5f);
		final PhysicsWorld world = field(controller.get(), "physics_world");
		// Five bodies are the ship and four walls, and only the ship has a physics connector.
		assertEquals(5, world.getBodyCount());
		assertEquals(1, world.getPhysicsConnectorManager().size());
	}
}
