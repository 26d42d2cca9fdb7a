/* Stand-in for AndEngine's Camera: the visible rectangle of the scene, with a zoom about its centre and a HUD. */
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;

public class Camera {
	private final float mX, mY, mWidth, mHeight;
	protected float mZoomFactor = 1;
	private HUD mHUD;

	public Camera(float pX, float pY, float pWidth, float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() { return mWidth; }
	public float getCenterX() { return mX + mWidth / 2; }
	public float getCenterY() { return mY + mHeight / 2; }

	public HUD getHUD() {
		return mHUD;
	}

	public void setHUD(HUD pHUD) {
		mHUD = pHUD;
		pHUD.setCamera(this);
	}

	public float getZoomFactor() {
		return mZoomFactor;
	}

	public void setZoomFactor(float pZoomFactor) {
		mZoomFactor = pZoomFactor;
	}

	public float[] convertCameraToSceneCoordinates(float pX, float pY) {
		return new float[] { getCenterX() + (pX - mWidth / 2) / mZoomFactor, getCenterY() + (pY - mHeight / 2) / mZoomFactor };
	}

	public float[] convertSceneToCameraCoordinates(float pX, float pY) {
		return new float[] { (pX - getCenterX()) * mZoomFactor + mWidth / 2, (pY - getCenterY()) * mZoomFactor + mHeight / 2 };
	}

	/** Called each frame before the HUD and the scene update. */
	public void onUpdate(float pSecondsElapsed) {
		if (mHUD != null) {
			mHUD.onUpdate(pSecondsElapsed);
		}
	}
}
