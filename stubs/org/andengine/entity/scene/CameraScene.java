/* Stand-in for AndEngine's CameraScene: a scene laid out on the camera itself, so its touches are taken back from scene to camera coordinates (zoom undone). */
package org.andengine.entity.scene;

import org.andengine.engine.camera.Camera;
import org.andengine.input.touch.TouchEvent;

public class CameraScene extends Scene {
	private Camera mCamera;

	public CameraScene() {
	}

	public CameraScene(Camera pCamera) {
		mCamera = pCamera;
	}

	public void setCamera(Camera pCamera) {
		mCamera = pCamera;
	}

	@Override
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		// An unset camera throws here; AndEngine returns false.
		final float[] point = mCamera.convertSceneToCameraCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		return super.onSceneTouchEvent(new TouchEvent(pSceneTouchEvent.getAction(), point[0], point[1]));
	}
}
