/* Stand-in for the Weibo SDK's Oauth2AccessToken: a token string with an absolute expiry time in millis. */
package com.weibo.sdk.android;

import android.text.TextUtils;

public class Oauth2AccessToken {
	private String token = "";
	private long expiresTime;

	public Oauth2AccessToken() {
	}

	/** expiresIn is a count of seconds from now; text that is not a number leaves the token expired. */
	public Oauth2AccessToken(String token, String expiresIn) {
		setToken(token);
		try {
			expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn.trim()) * 1000L;
		} catch (RuntimeException e) {
			expiresTime = 0;
		}
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token == null ? "" : token;
	}

	public long getExpiresTime() {
		return expiresTime;
	}

	public void setExpiresTime(long expiresTime) {
		this.expiresTime = expiresTime;
	}

	public boolean isSessionValid() {
		return !TextUtils.isEmpty(token) && System.currentTimeMillis() < expiresTime;
	}
}
