// Stand-in for AndEngine GLES1's EngineOptions: a plain holder of the engine's settings.
package org.anddev.andengine.engine.options;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.resolutionpolicy.IResolutionPolicy;

public class EngineOptions {
	private final boolean mFullscreen;
	private final ScreenOrientation mScreenOrientation;
	private final IResolutionPolicy mResolutionPolicy;
	private final Camera mCamera;
	private final TouchOptions mTouchOptions = new TouchOptions();
	private boolean mNeedsSound;
	private boolean mNeedsMusic;

	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation, final IResolutionPolicy pResolutionPolicy, final Camera pCamera) {
		mFullscreen = pFullscreen;
		mScreenOrientation = pScreenOrientation;
		mResolutionPolicy = pResolutionPolicy;
		mCamera = pCamera;
	}

	public boolean isFullscreen() { return mFullscreen; }
	public ScreenOrientation getScreenOrientation() { return mScreenOrientation; }
	public IResolutionPolicy getResolutionPolicy() { return mResolutionPolicy; }
	public Camera getCamera() { return mCamera; }
	public TouchOptions getTouchOptions() { return mTouchOptions; }
	public boolean needsSound() { return mNeedsSound; }
	public void setNeedsSound(final boolean pNeedsSound) { mNeedsSound = pNeedsSound; }
	public boolean needsMusic() { return mNeedsMusic; }
	public void setNeedsMusic(final boolean pNeedsMusic) { mNeedsMusic = pNeedsMusic; }

	public static enum ScreenOrientation {
		LANDSCAPE, PORTRAIT
	}
}
