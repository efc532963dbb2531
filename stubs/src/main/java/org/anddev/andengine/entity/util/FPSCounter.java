// Stand-in for AndEngine GLES1's FPSCounter: counts the frames and seconds it is updated.
package org.anddev.andengine.entity.util;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class FPSCounter implements IUpdateHandler {
	protected float mSecondsElapsed;
	protected int mFrames;

	public void onUpdate(final float pSecondsElapsed) {
		mFrames++;
		mSecondsElapsed += pSecondsElapsed;
	}

	public void reset() {
		mFrames = 0;
		mSecondsElapsed = 0;
	}

	public float getFPS() {
		return mSecondsElapsed > 0 ? mFrames / mSecondsElapsed : 0;
	}
}
