// Stand-in for AndEngine GLES1's EngineOptions: the camera and touch options; fullscreen, orientation
// and resolution policy would shape a surface, and there is none here.
package org.anddev.andengine.engine.options;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.resolutionpolicy.IResolutionPolicy;

public class EngineOptions {
	private final Camera mCamera;
	private final TouchOptions mTouchOptions = new TouchOptions();

	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation, final IResolutionPolicy pResolutionPolicy, final Camera pCamera) {
		mCamera = pCamera;
	}

	public Camera getCamera() { return mCamera; }
	public TouchOptions getTouchOptions() { return mTouchOptions; }

	/** The engine always has its sound and music managers. */
	public void setNeedsSound(final boolean pNeedsSound) { }
	/**
	 * Unless set, the library's getSoundManager and getMusicManager throw.
	 */
	public void setNeedsMusic(final boolean pNeedsMusic) { }

	public static enum ScreenOrientation {
		LANDSCAPE, PORTRAIT
	}
}
