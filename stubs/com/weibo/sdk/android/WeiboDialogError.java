/* Stand-in for the Weibo SDK's WeiboDialogError: an error from the sign-in dialog, with a message. */
package com.weibo.sdk.android;

public class WeiboDialogError extends Exception {
	private static final long serialVersionUID = 1L;

	public WeiboDialogError(String message) {
		super(message);
	}
}
