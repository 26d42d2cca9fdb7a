/*
 * Each test runs a fresh ScoreServer and points NetUtil at it through the scoreserver.url system
 * property, which is cleared afterwards so it does not leak into later tests. The checks read both
 * what NetUtil returns and what the server recorded.
 */
package ads.nokey.utils;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import scoreserver.ScoreServer;

/** The world top score and the round scores: NetUtil against the score server stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class NetUtilTest {
	private ScoreServer server;

	@Before
	public void startServer() throws Exception {
		server = ScoreServer.start(0);
		System.setProperty("scoreserver.url", server.getBaseUrl());
	}

	@After
	public void stopServer() {
		server.stop();
		System.clearProperty("scoreserver.url");
	}

	@Test
	public void callsInTurnOnOneClientAllReachTheServer() {
		final NetUtil net = new NetUtil();
		net.postWorldTopScore(88.5f);
		net.postScore(12f);
		assertEquals(88.5f, net.getWorldTopScore(), 0f);
		assertEquals(88.5f, server.getTopScore(), 0f);
		// Only the score from postScore lands in this list; the top score is kept apart.
		assertEquals(Arrays.asList(12f), server.getScores());
	}

	@Test
	public void postsFromTwoThreadsAtOnceBothArrive() throws Exception {
		final NetUtil net = new NetUtil();
		final Thread a = new Thread(() -> net.postScore(1f));
		final Thread b = new Thread(() -> net.postScore(2f));
		a.start();
		b.start();
		// Bounded waits make a hung request fail the test instead of stalling it.
		a.join(10000);
		b.join(10000);
		assertFalse(a.isAlive() || b.isAlive());
		// Compared as sets because the two threads may arrive in either order.
		assertEquals(new HashSet<>(Arrays.asList(1f, 2f)), new HashSet<>(server.getScores()));
	}

	@Test
	public void failuresReadAsZero() {
		server.setTopScore(50f);
		System.setProperty("scoreserver.url", server.getBaseUrl() + "/nope"); // 404 "not found"
		assertEquals(0f, new NetUtil().getWorldTopScore(), 0f);

		System.setProperty("scoreserver.url", server.getBaseUrl());
		final NetUtil net = new NetUtil();
		// Stopped after the client exists, so both calls below meet a server that is gone.
		server.stop();
		assertEquals(0f, net.getWorldTopScore(), 0f);
		net.postScore(3f); // no exception
	}
}
