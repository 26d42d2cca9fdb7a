/* Stand-in for AndEngine's HUD: the camera scene over the game scene; it updates and takes touches first, even while the game scene has a modal child. */
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.CameraScene;

public class HUD extends CameraScene {
}
