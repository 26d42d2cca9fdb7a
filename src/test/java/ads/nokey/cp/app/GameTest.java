/*
 * Drives the game activity through whole rounds under Robolectric, the way a player would: it
 * starts a round, moves the ship by touch or tilt, and makes chosen elements reach the ship, then
 * checks the saved settings, score posts, shown text and started intents. The helpers work as one
 * loop: spawn takes the wanted element from the game's random adds, place moves its body onto the
 * ship, and update runs exactly one game tick. Every test gets a new score server and a shared
 * ConfigUtil view of the saved settings, both set up before the activity launches.
 */
package ads.nokey.cp.app;

import static ads.nokey.cp.app.GameTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import ads.nokey.models.ElementSpriteType;
import ads.nokey.utils.ConfigUtil;

import com.badlogic.gdx.physics.box2d.Body;
import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.andengine.audio.music.Music;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import scoreserver.ScoreServer;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private ScoreServer server;
	private ConfigUtil configs;
	private GCBActivity game;

	@Before
	public void setUp() throws Exception {
		// The server comes up before any activity launches, so the game's network calls already
		// reach it when a round starts.
		server = startScoreServer();
		configs = configs();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Opens the game as the menu does, past the first round's help card, and waits for GO. */
	private void startRound() {
		// Set before launch because the activity reads the count as it starts; 2.2 s then covers
		// READY? and GO.
		configs.setTotalCount(2);
		game = launch(GCBActivity.class, new Intent()).get();
		run(2.2f);
		// Fails early here so a later assertion is not blamed for a round that never started.
		assertTrue((Boolean) field(game, "is_playing"));
	}

	private HUD hud() {
		return game.getEngine().getCamera().getHUD();
	}

	private Sprite ship() {
		return field(game, "space_ship");
	}

	private Body body(Sprite sprite) {
		// Returns null once the body is gone from the world, which pickupsDoWhatTheySay uses to
		// see an element was destroyed.
		return GameTestSupport.<PhysicsWorld>field(game, "physics_world").getPhysicsConnectorManager().findBodyByShape(sprite);
	}

	private ArrayList<Sprite> elements() {
		return field(game, "elements");
	}

	/** The elements that the test took from the black hole; it threw all others by itself. */
	private final Set<Sprite> own = new HashSet<Sprite>();

	/** Lets the black hole throw out elements until one of the type comes; the others are taken away. */
	private Sprite spawn(ElementSpriteType type) {
		// The cap turns a type the game never picks into a clear failure instead of an endless
		// loop.
		for (int i = 0; i < 5000; i++) {
			game.addRandomElement();
			// The newest element is the last in the list, so this is the one addRandomElement just
			// added.
			final Sprite sprite = elements().get(elements().size() - 1);
			if (sprite.getUserData() == type) {
				own.add(sprite);
				return sprite;
			}
			// Unwanted picks leave at once so they cannot hit the ship or count in elements().
			takeAway(sprite);
		}
		throw new AssertionError("no " + type);
	}

	private void takeAway(Sprite element) {
		game.removeElement(element);
		// Removing from the list as well keeps elements() in step, whatever removeElement itself
		// does to it.
		elements().remove(element);
	}

	private void takeAwayThrown() {
		// Iterates over a copy because takeAway removes from the same list, which would otherwise
		// throw ConcurrentModificationException.
		for (Sprite element : new ArrayList<Sprite>(elements())) {
			if (!own.contains(element)) {
				takeAway(element);
			}
		}
	}

	/** Puts an element's Box2D body, and its sprite with it, at a place, holding it still. */
	private void place(Sprite element, float x, float y) {
		final Body body = body(element);
		// Box2D holds the body's centre in meters, while the sprite's position is its top-left in
		// pixels: a 100-pixel-wide sprite placed at x=100 gets its centre at 150 pixels, divided
		// by the ratio to give meters.
		body.setTransform((x + element.getWidth() / 2) / PhysicsFactory.PIXEL_TO_METER_RATIO_DEFAULT,
				(y + element.getHeight() / 2) / PhysicsFactory.PIXEL_TO_METER_RATIO_DEFAULT, 0);
		body.setLinearVelocity(0, 0);
		body.setAngularVelocity(0);
		// The sprite is moved too so that code reading sprite positions sees the new place before
		// the physics step syncs it.
		element.setPosition(x, y);
	}

	/** Plays on, taking away what the black hole throws before it can reach the ship. */
	private void play(float seconds) {
		// One 50 ms frame per step, so play(0.5f) is 10 steps and play(3.1f) is 62.
		for (int step = Math.round(seconds / 0.05f); step > 0; step--) {
			run(0.05f);
			takeAwayThrown();
		}
	}

	/** The game's next update, with only the test's own elements in play and the five-second rule not due. */
	private void update() {
		takeAwayThrown();
		// Copying the play time into the timeout record keeps the five-second rule from firing on
		// the tick this helper forces.
		setField(game, "time_out_record", field(game, "time_playing_record"));
		game.gameUpdateLogic();
		run(0.05f);
	}

	/** Elements reach the ship: all 100 x 100, on the same place, for the game's next update. */
	private void hit(Sprite... elements) {
		for (Sprite element : elements) {
			place(element, ship().getX(), ship().getY());
		}
		update();
	}

	private String message() {
		return GameTestSupport.<org.andengine.entity.text.Text>field(game, "text_msg").getText().toString();
	}

	@Test
	public void roundStartsWithBannerHelpCardReadyAndGo() {
		game = launch(GCBActivity.class, new Intent()).get();
		// The ad view is the layout's second child, sitting beside the render surface.
		final FrameLayout layout = (FrameLayout) game.getRenderSurfaceView().getParent();
		assertTrue(layout.getChildAt(1) instanceof AdView);
		assertEquals(android.view.Gravity.BOTTOM | android.view.Gravity.LEFT,
				((FrameLayout.LayoutParams) layout.getChildAt(1).getLayoutParams()).gravity);

		run(0.7f);
		final Sprite help = findSprite(hud(), "help_info.png");
		assertNotNull(help);
		// The help card takes two taps before READY? shows.
		tap(game, help);
		tap(game, help);
		assertEquals("READY?", findText(hud(), "READY?").getText().toString());
		run(1);
		assertNull(findSprite(hud(), "help_info.png"));
		assertNotNull(findText(hud(), "GO!"));
		run(1.5f);
		assertTrue((Boolean) field(game, "is_playing"));
		assertTrue(GameTestSupport.<Music>field(field(game, "audios"), "game_music").isPlaying());
		assertNotNull(body(ship()));
		assertEquals(1, countShips());
	}

	/** Ships on the game scene: the only animated sprites there. */
	private int countShips() {
		int count = 0;
		for (org.andengine.entity.Entity child : scene(game).getChildren()) {
			count += child instanceof org.andengine.entity.sprite.AnimatedSprite ? 1 : 0;
		}
		return count;
	}

	@Test
	public void dragMovesTheShipTowardTheFingerAndItStopsAfter() {
		startRound();
		final float x = ship().getX(), y = ship().getY();
		touch(game, MotionEvent.ACTION_DOWN, 400, 400);
		touch(game, MotionEvent.ACTION_MOVE, 200, 300);
		// The velocity is checked before any frame runs, so the move event sets it directly.
		assertTrue(body(ship()).getLinearVelocity().x < 0 && body(ship()).getLinearVelocity().y < 0);
		run(0.3f);
		assertTrue(ship().getX() < x && ship().getY() < y);
		// After 0.3 s the ship has reached the finger and stopped, not drifted on.
		assertEquals(0, body(ship()).getLinearVelocity().len(), 0.001f);
		touch(game, MotionEvent.ACTION_UP, 200, 300);
	}

	@Test
	public void tiltSetsTheShipsVelocity() {
		// Set before launch because the control mode is read as the round starts.
		configs.setControlByAccele(true);
		final SensorManager sensors = (SensorManager) org.robolectric.RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
		final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		startRound();
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
				.setTimestamp(1).setValues(new float[] { -2, 3, 9 }).build());
		// For readings (-2, 3, 9) the expected velocity is (10, 15): x is -5 times the first
		// reading, y is 5 times the second.
		assertEquals(10, body(ship()).getLinearVelocity().x, 0.001f);
		assertEquals(15, body(ship()).getLinearVelocity().y, 0.001f);
	}

	@Test
	public void pickupsDoWhatTheySay() {
		startRound();
		final long stars = configs.getNum_star();
		hit(spawn(ElementSpriteType.star));
		assertEquals(stars + 1, configs.getNum_star());
		// The star is used up on contact, so no element is left.
		assertTrue(elements().isEmpty());

		final float time = field(game, "time_playing_record");
		hit(spawn(ElementSpriteType.time));
		assertTrue((Float) field(game, "time_playing_record") >= time + 10);

		final Sprite other = spawn(ElementSpriteType.bird);
		// Parked far from the ship with a velocity, so only the freeze pickup can bring that
		// velocity to zero.
		place(other, 100, 1000);
		body(other).setLinearVelocity(5, 5);
		hit(spawn(ElementSpriteType.freez));
		assertEquals(0, body(other).getLinearVelocity().len(), 0.001f);

		hit(spawn(ElementSpriteType.clearall));
		// One more frame lets the clear-all removal reach the physics world before the checks.
		run(0.05f);
		assertTrue(elements().isEmpty());
		assertNull(body(other));

		hit(spawn(ElementSpriteType.reback));
		assertTrue((Boolean) field(game, "hasHole"));
		play(0.5f);
		final Sprite swallowed = spawn(ElementSpriteType.plant);
		// 90 pixels to the right is close enough for the hole to swallow it without the ship
		// touching it.
		place(swallowed, ship().getX() + 90, ship().getY());
		update();
		assertFalse(elements().contains(swallowed));
		// Five seconds of play outlast the hole.
		play(5);
		assertFalse((Boolean) field(game, "hasHole"));

		hit(spawn(ElementSpriteType.sheeld));
		// The ship's user data is its shield flag.
		assertTrue((Boolean) ship().getUserData());
		final Sprite bird = spawn(ElementSpriteType.bird);
		hit(bird);
		assertTrue((Boolean) field(game, "is_playing"));
		// The bird stays on the ship unless it is taken away, and would keep hitting once the
		// shield ends.
		takeAway(bird);
		play(3);
		assertFalse((Boolean) ship().getUserData());
	}

	@Test
	public void obstaclesSpendAStoredShieldOrEndTheRoundOnce() {
		configs.setSheeldNum(1);
		startRound();
		final Sprite plant = spawn(ElementSpriteType.plant);
		hit(plant);
		assertTrue((Boolean) field(game, "is_playing"));
		assertEquals(0, configs.getSheeldNum());
		assertTrue((Boolean) ship().getUserData());
		takeAway(plant);
		// 3.1 s lets the shield run out before the next hits.
		play(3.1f);

		final long stars = configs.getNum_star();
		// Two birds on the same tick still end the round only once: a single star is taken.
		hit(spawn(ElementSpriteType.bird), spawn(ElementSpriteType.bird));
		assertFalse((Boolean) field(game, "is_playing"));
		assertEquals(stars - 1, configs.getNum_star());
		assertNotNull(findSprite(scene(game), "dead.png"));
	}

	/** Ends the round as a crash after the given seconds of play, and shows the results. */
	private void endRound(float seconds) {
		setField(game, "time_playing_record", seconds);
		run(0.05f);
		hit(spawn(ElementSpriteType.bird));
		// 2.6 s lets the results screen appear before the caller taps its buttons.
		run(2.6f);
	}

	@Test
	public void roundEndSavesRecordsPostsScoresAndOffersShareRestartAndBack() throws Exception {
		// A server top above the local 90 is saved as the round starts; once it is, that thread is
		// done with the server and cannot post after the round end does.
		server.setTopScore(100);
		startRound();
		for (int i = 0; i < 50 && configs.getRecordWorld() != 100; i++) {
			Thread.sleep(100);
		}
		assertEquals("world top fetched as the round starts", 100, configs.getRecordWorld(), 0f);
		endRound(120);
		assertEquals(120, configs.getRecordNormal(), 0.5f);
		assertEquals(120, configs.getRecordWorld(), 0.5f);
		// From a fresh install's 20 stars, a 120 s crash leaves 20 - 1 + 5: one star is taken for
		// the crash and five are earned; the round count goes from 2 to 3.
		assertEquals(150, configs.getExperience());
		assertEquals(20 - 1 + 5, configs.getNum_star());
		assertEquals(3, configs.getTotalCount());
		assertFalse(configs.getAchieveLockStatus(7));
		assertFalse(configs.getAchieveLockStatus(2));
		assertEquals("You have earned Exp:150, Piggies:5.", message());
		// Score posting runs off the test thread, so this polls up to 50 times 100 ms.
		for (int i = 0; i < 50 && (server.getScores().isEmpty() || server.getTopScore() < 120); i++) {
			Thread.sleep(100);
		}
		assertEquals(120, server.getScores().get(0), 0.5f);
		assertEquals(120, server.getTopScore(), 0.5f);

		final Sprite share = findSprite(hud(), "weibo_update.png");
		tap(game, share);
		final Intent sent = nextStarted(game);
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith(game.getString(R.string.ShareURI)));

		tap(game, findSprite(hud(), "restart.png"));
		run(2.2f);
		assertTrue((Boolean) field(game, "is_playing"));
		// After the restart only the ship is connected to the physics world, so nothing from the
		// last round is left behind.
		assertEquals(1, GameTestSupport.<PhysicsWorld>field(game, "physics_world").getPhysicsConnectorManager().size());
		tap(game, 250, 765);
		// During play a tap at this point starts no activity.
		assertNull(nextStarted(game));

		endRound(10);
		tap(game, findSprite(hud(), "backtomenu.png"));
		run(0.5f);
		assertTrue(game.isFinishing());
	}

	@Test
	public void expAndStarsFollowTheTimeBands() {
		final float[] times = { 10, 30, 60, 150, 250 };
		// Expected exp and star gains for the play times above, index by index; stars[i] - 1
		// counts the star the crash takes, so 60 s gives a net +1 and 10 s a net -1.
		final long[] exps = { 5, 22, 60, 187, 375 };
		final long[] stars = { 0, 0, 2, 5, 5 };
		startRound();
		for (int i = 0; i < times.length; i++) {
			final long exp = configs.getExperience(), star = configs.getNum_star();
			endRound(times[i]);
			assertEquals(exps[i], configs.getExperience() - exp);
			assertEquals(stars[i] - 1, configs.getNum_star() - star);
			tap(game, findSprite(hud(), "restart.png"));
			run(2.2f);
		}
		assertEquals(1, configs.getCount50MX());
		assertEquals(1, configs.getCount100MX());
		assertEquals(1, configs.getCount200MX());
	}

	@Test
	public void achievementsUnlockOnceAndTheLastTargetKeepsRoundsStarting() {
		// 5001 stars puts the star achievement one pickup past its 5000 target.
		configs.setNum_star(5001);
		configs.setArchieve_level(4);
		startRound();
		final org.andengine.audio.sound.Sound msg = field(field(game, "audios"), "msg_show");
		hit(spawn(ElementSpriteType.star));
		assertFalse(configs.getAchieveLockStatus(9));
		assertTrue(message().startsWith("Great! You just unlocked "));
		final int shown = msg.getPlayCount();
		hit(spawn(ElementSpriteType.star));
		// An unchanged play count shows the second star does not announce the same unlock again.
		assertEquals(shown, msg.getPlayCount());

		// 10001 s of play unlocks achievement 4; the level stays 4, and the next round must still
		// start.
		setField(game, "time_playing_record", 10001f);
		run(0.1f);
		assertFalse(configs.getAchieveLockStatus(4));
		assertEquals(4, configs.getArchieve_level());
		startRound();
	}

	@Test
	public void restartWithoutStarsOpensTheStorePrompt() {
		startRound();
		configs.setNum_star(1);
		// With one star, the crash takes the last one, so restart has none left to spend.
		endRound(5);
		tap(game, findSprite(hud(), "restart.png"));
		final Sprite prompt = findSprite(hud(), "info_to_store.png");
		assertNotNull(prompt);
		run(0.5f);
		tap(game, prompt);
		assertEquals(StoreActivity.class.getName(), nextStarted(game).getComponent().getClassName());
	}

	@Test
	public void pauseStopsTheRoundUntilResumeAndBackFinishes() {
		startRound();
		tap(game, findSprite(hud(), "pause.png"));
		assertNotNull(scene(game).getChildScene());
		final float time = field(game, "time_playing_record");
		run(1);
		assertEquals(time, (Float) field(game, "time_playing_record"), 0.001f);
		// The pause view zooms the camera in, to about 2.
		assertEquals(2, game.getEngine().getCamera().getZoomFactor(), 0.5f);
		// The middle of the 800x1280 camera resumes the round.
		tap(game, 400, 640);
		assertNull(scene(game).getChildScene());
		run(0.5f);
		assertTrue((Float) field(game, "time_playing_record") > time);

		// Back during play opens a pause child scene whose back-to-menu button ends the activity.
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		run(0.5f);
		tap(game, findSprite(scene(game).getChildScene(), "backtomenu.png"));
		run(0.5f);
		assertTrue(game.isFinishing());
	}
}
