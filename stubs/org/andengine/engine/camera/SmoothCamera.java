/* Stand-in for AndEngine's SmoothCamera: a set zoom is reached gradually, changing by at most the given factor per second. */
package org.andengine.engine.camera;

public class SmoothCamera extends Camera {
	private final float mMaxZoomFactorChange;
	private float mTargetZoomFactor = 1;

	/**
	 * Velocities are ignored; AndEngine's SmoothCamera limits centre moves by them.
	 */
	public SmoothCamera(float pX, float pY, float pWidth, float pHeight, float pMaxVelocityX, float pMaxVelocityY,
			float pMaxZoomFactorChange) {
		super(pX, pY, pWidth, pHeight);
		mMaxZoomFactorChange = pMaxZoomFactorChange;
	}

	@Override
	public void setZoomFactor(float pZoomFactor) {
		mTargetZoomFactor = pZoomFactor;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		final float step = mMaxZoomFactorChange * pSecondsElapsed;
		mZoomFactor += Math.max(-step, Math.min(step, mTargetZoomFactor - mZoomFactor));
		super.onUpdate(pSecondsElapsed);
	}
}
