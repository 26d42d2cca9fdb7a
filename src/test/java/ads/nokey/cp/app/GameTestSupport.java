package ads.nokey.cp.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import ads.nokey.utils.ConfigUtil;
import scoreserver.ScoreServer;

/** Starts the activities as a user would and drives them with taps and the host's clock. */
public class GameTestSupport {

	/** Starts the score server stand-in on 127.0.0.1 and points NetUtil at it. */
	public static ScoreServer startScoreServer() throws Exception {
		// Started before any activity, so the system property is set by the time the app reads it.
		final ScoreServer server = ScoreServer.start(0);
		System.setProperty("scoreserver.url", server.getBaseUrl());
		return server;
	}

	/** The app's saved settings, as the activities read them (setters keep the integrity marker). */
	public static ConfigUtil configs() {
		// Each call builds a fresh ConfigUtil over a bare activity, so it reads the settings as
		// they stand now.
		return new ConfigUtil(Robolectric.buildActivity(Activity.class).get());
	}

	/** Reads a private field of the app's code, for what a user sees but the code keeps to itself. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) {
		try {
			// getDeclaredField looks only at the owner's own class. A field declared in a
			// superclass, or a renamed field, fails the test with an AssertionError.
			final java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	public static void setField(Object owner, String name, Object value) {
		try {
			final java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			field.set(owner, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	public static <T extends Activity> ActivityController<T> launch(Class<T> type, Intent intent) {
		// setup() takes the activity through create, start, resume and visible, as a launch would.
		return Robolectric.buildActivity(type, intent).setup();
	}

	public static ActivityController<LanuchActivity> launchMenu() {
		return launch(LanuchActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
	}

	/** Runs the main looper, and with it the game loops, for the given seconds of the host's clock. */
	public static void run(float seconds) {
		// Advances the main looper's clock by the given time and runs what falls due; 0.05 s is 50
		// ms.
		ShadowLooper.idleMainLooper((long) (seconds * 1000), java.util.concurrent.TimeUnit.MILLISECONDS);
	}

	/** Sends a MotionEvent to the game view at a camera point, then lets one frame take it. */
	public static void touch(BaseGameActivity activity, int action, float x, float y) {
		final android.view.View view = activity.getRenderSurfaceView();
		// Converts camera points to view pixels. A view 400 px wide over the 800-wide camera gives
		// a scale of 0.5, so (400, 640) is sent as (200, 320).
		final float scale = view.getWidth() / activity.getEngine().getCamera().getWidth();
		final long now = SystemClock.uptimeMillis();
		final MotionEvent event = MotionEvent.obtain(now, now, action, x * scale, y * scale, 0);
		view.dispatchTouchEvent(event);
		// The event is recycled only after dispatch returns.
		event.recycle();
		// One frame of 0.05 s lets the engine handle the touch before the caller checks anything.
		run(0.05f);
	}

	public static void tap(BaseGameActivity activity, float x, float y) {
		touch(activity, MotionEvent.ACTION_DOWN, x, y);
		touch(activity, MotionEvent.ACTION_UP, x, y);
	}

	/** Taps the middle of an entity as it stands on the screen now. */
	public static void tap(BaseGameActivity activity, Entity entity) {
		// The centre is taken in scene coordinates and then scaled by touch as a camera point.
		final float[] center = entity.convertLocalToSceneCoordinates(entity.getWidth() / 2, entity.getHeight() / 2);
		tap(activity, center[0], center[1]);
	}

	/** The first sprite under the entity whose image is the named asset, or null. */
	public static Sprite findSprite(Entity root, String png) {
		for (Entity child : root.getChildren()) {
			// Matching on "/" plus the name keeps "play.png" from matching an asset such as
			// "display.png". Only plain TextureRegion sprites can match.
			if (child instanceof Sprite && ((Sprite) child).getTextureRegion() instanceof TextureRegion
					&& ((TextureRegion) ((Sprite) child).getTextureRegion()).getSource().toString().endsWith("/" + png)) {
				return (Sprite) child;
			}
			// Depth-first: a parent is checked before its children, and the first match wins.
			final Sprite found = findSprite(child, png);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The first text under the entity that starts with the given words, or null. */
	public static Text findText(Entity root, String start) {
		for (Entity child : root.getChildren()) {
			// A prefix match, so "0" also finds "0/20".
			if (child instanceof Text && ((Text) child).getText().toString().startsWith(start)) {
				return (Text) child;
			}
			final Text found = findText(child, start);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	public static Scene scene(BaseGameActivity activity) {
		return activity.getEngine().getScene();
	}

	public static Intent nextStarted(Activity activity) {
		// Robolectric hands each started intent out once; null when none is left.
		return shadowOf(activity).getNextStartedActivity();
	}
}
