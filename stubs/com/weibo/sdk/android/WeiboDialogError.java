/* Stand-in for the Weibo SDK's WeiboDialogError: an error from the sign-in dialog. */
package com.weibo.sdk.android;

public class WeiboDialogError extends Exception {
	private static final long serialVersionUID = 1L;
}
