/* Stand-in for the Weibo SDK's WeiboException: an error from a Weibo call, with a message. */
package com.weibo.sdk.android;

public class WeiboException extends Exception {
	private static final long serialVersionUID = 1L;

	public WeiboException(String message) {
		super(message);
	}
}
