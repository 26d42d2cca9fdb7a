/* Stand-in for the Weibo SDK's StatusesAPI: update records the text in memory and answers the listener at once. */
package com.weibo.sdk.android.api;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class StatusesAPI {
	private static final List<String> sentTexts = new ArrayList<String>();

	private final Oauth2AccessToken accessToken;

	public StatusesAPI(Oauth2AccessToken accessToken) {
		this.accessToken = accessToken;
	}

	/**
	 * With a session-valid token the text is recorded and onComplete gets {"text":...};
	 * otherwise nothing is recorded and onError gets WeiboException("invalid token").
	 */
	public void update(String content, String lat, String lon, RequestListener listener) {
		// lat and lon are dropped and no request is made, so onIOException never comes, unlike the
		// SDK.
		if (accessToken == null || !accessToken.isSessionValid()) {
			listener.onError(new WeiboException("invalid token"));
			return;
		}
		synchronized (sentTexts) {
			sentTexts.add(content);
		}
		String response;
		try {
			response = new JSONObject().put("text", content).toString();
		} catch (JSONException e) {
			response = "{}";
		}
		listener.onComplete(response);
	}

	/** The text of the last successful update, or null. */
	public static String getLastText() {
		synchronized (sentTexts) {
			return sentTexts.isEmpty() ? null : sentTexts.get(sentTexts.size() - 1);
		}
	}

	/** A copy of all texts sent so far, oldest first. */
	public static List<String> getSentTexts() {
		synchronized (sentTexts) {
			return new ArrayList<String>(sentTexts);
		}
	}

	/** Forgets the sent texts (for test isolation). */
	public static void reset() {
		synchronized (sentTexts) {
			sentTexts.clear();
		}
	}
}
