/*
 * The tests check what StatusesAPI recorded as sent and the token that ConfigUtil reads back from
 * the settings.
 */
package ads.nokey.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.weibo.sdk.android.api.StatusesAPI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Binding Weibo, keeping its token in the settings, and sharing through it. */
@RunWith(RobolectricTestRunner.class)
public class WeiBoUtilTest {
	private Activity activity;
	private ConfigUtil configs;

	@Before
	public void fresh() {
		// WeiBoUtil keeps its token and API in static fields and StatusesAPI keeps sent texts
		// statically, so each is cleared to stop one test seeing another's binding.
		WeiBoUtil.accessToken = null;
		WeiBoUtil.sApi = null;
		StatusesAPI.reset();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		configs = new ConfigUtil(activity);
	}

	private static void idle() {
		// Runs the tasks waiting on the main looper, so anything posted there is done before the
		// checks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void bindKeepsTheTokenAndSharesThroughIt() {
		final WeiBoUtil weibo = new WeiBoUtil(activity, configs);
		assertFalse(weibo.bindAlready());

		weibo.bindWeibo();
		idle();
		assertTrue(weibo.bindAlready());
		assertTrue(configs.readAccessToken().isSessionValid());

		WeiBoUtil.accessToken = null;
		WeiBoUtil.sApi = null;
		// With the statics cleared and a new ConfigUtil, a true bindAlready is expected to come
		// from the token kept in the settings.
		final WeiBoUtil again = new WeiBoUtil(activity, new ConfigUtil(activity));
		assertTrue(again.bindAlready());
		again.sendWeiboContent("I flew 42 s");
		assertEquals("I flew 42 s", StatusesAPI.getLastText());
	}

	@Test
	public void sendingUnboundAuthorizesButSendsNothing() {
		final WeiBoUtil weibo = new WeiBoUtil(activity, configs);
		// Nothing may be sent, yet the call still leaves the helper bound.
		weibo.sendWeiboContent("lost");
		idle();
		assertTrue(StatusesAPI.getSentTexts().isEmpty());
		assertTrue(weibo.bindAlready());
	}
}
