/* Stand-in for AndEngine's RatioResolutionPolicy: the largest size inside the given room that keeps the width:height ratio. */
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	private final float mRatio;

	public RatioResolutionPolicy(float pWidth, float pHeight) {
		mRatio = pWidth / pHeight;
	}

	public int[] measure(int pWidth, int pHeight) {
		if (pWidth / (float) pHeight > mRatio) {
			return new int[] { Math.round(pHeight * mRatio), pHeight };
		}
		return new int[] { pWidth, Math.round(pWidth / mRatio) };
	}
}
