/* Stand-in for the Weibo SDK's Weibo sign-in entry point: authorize completes at once with a made-up token. */
package com.weibo.sdk.android;

import android.content.Context;
import android.os.Bundle;

import java.util.UUID;

public class Weibo {
	private static final String EXPIRES_IN = "86400";

	private static Weibo instance;

	/** One instance; the stand-in needs no keys. */
	public static synchronized Weibo getInstance(String appKey, String redirectUrl) {
		if (instance == null) {
			instance = new Weibo();
		}
		return instance;
	}

	/** Shows no dialog: calls listener.onComplete right away with "access_token" and "expires_in". */
	public void authorize(Context context, WeiboAuthListener listener) {
		Bundle values = new Bundle();
		values.putString("access_token", UUID.randomUUID().toString());
		values.putString("expires_in", EXPIRES_IN);
		listener.onComplete(values);
	}
}
