// Stand-in for AndEngine GLES1's FPSLogger: logs the frame rate once a second.
package org.anddev.andengine.entity.util;

import android.util.Log;

public class FPSLogger extends FPSCounter {
	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		if (mSecondsElapsed >= 1) {
			Log.d("AndEngine", "FPS: " + getFPS());
			reset();
		}
	}
}
