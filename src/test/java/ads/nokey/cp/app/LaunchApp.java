package ads.nokey.cp.app;

import static ads.nokey.cp.app.GameTestSupport.*;

import org.andengine.entity.Entity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import scoreserver.ScoreServer;

/**
 * The app's start (README): the score server stand-in on 127.0.0.1, then LanuchActivity as the
 * launcher starts it, run for a few seconds of game time. Prints what the menu shows; asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
	@Test
	public void start() throws Exception {
		// Sends the app's log to standard output so the run can be read.
		ShadowLog.stream = System.out;
		final ScoreServer server = startScoreServer();
		System.out.println("Score server at " + server.getBaseUrl());
		final LanuchActivity menu = launchMenu().get();
		// Five seconds go well past the one second the play button waits.
		run(5);
		for (Entity child : scene(menu).getChildren()) {
			System.out.println("menu: " + describe(child));
		}
		System.out.println("world top score on the server: " + server.getTopScore());
		server.stop();
	}

	private static String describe(Entity entity) {
		// Names a sprite by its asset, a text by its words, and anything else by its class.
		final String name = entity instanceof org.andengine.entity.sprite.Sprite
				? String.valueOf(((org.andengine.opengl.texture.region.TextureRegion) ((org.andengine.entity.sprite.Sprite) entity)
						.getTextureRegion()).getSource())
				: entity instanceof org.andengine.entity.text.Text ? "text '" + ((org.andengine.entity.text.Text) entity).getText() + "'"
						: entity.getClass().getSimpleName();
		return name + " at " + Math.round(entity.getX()) + "," + Math.round(entity.getY());
	}
}
