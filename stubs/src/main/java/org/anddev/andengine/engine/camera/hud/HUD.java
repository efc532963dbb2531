// Stand-in for AndEngine GLES1's HUD: the camera scene drawn over the game, touched before it.
package org.anddev.andengine.engine.camera.hud;

import org.anddev.andengine.entity.scene.CameraScene;

public class HUD extends CameraScene {
	public HUD() {
		super(null);
	}
}
