/* Stand-in for the AdMob SDK's AdView: a plain View that loads and shows nothing. */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {
	private final AdSize adSize;

	/**
	 * adUnitId is dropped; AdMob's AdView uses it for its requests.
	 */
	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		this.adSize = adSize;
	}

	/** Loads nothing and shows nothing. */
	public void loadAd(AdRequest request) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Width follows the parent's spec; height is the banner's height in dp unless fixed.
		float density = getResources().getDisplayMetrics().density;
		int bannerWidth = Math.round(adSize.getWidth() * density);
		int bannerHeight = Math.round(adSize.getHeight() * density);
		setMeasuredDimension(getDefaultSize(bannerWidth, widthMeasureSpec),
				resolveSize(bannerHeight, heightMeasureSpec));
	}
}
