// Stand-in for AndEngine GLES1's CameraScene: a scene fixed to the camera, touched in camera
// coordinates; with no renderer, its background is never drawn.
package org.anddev.andengine.entity.scene;

import org.anddev.andengine.engine.camera.Camera;

public class CameraScene extends Scene {
	/**
	 * The camera is ignored in this stub, unlike AndEngine, which keeps it.
	 */
	public CameraScene(final Camera pCamera) {
	}

	public void setBackgroundEnabled(final boolean pEnabled) {
	}
}
