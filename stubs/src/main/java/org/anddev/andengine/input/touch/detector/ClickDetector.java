// Stand-in for AndEngine GLES1's ClickDetector: reports an up that follows a down.
package org.anddev.andengine.input.touch.detector;

import org.anddev.andengine.input.touch.TouchEvent;

/**
 * Counts any up after a down; AndEngine also limits press duration.
 */
public class ClickDetector {
	private final IClickDetectorListener mListener;
	private boolean mDown;

	public ClickDetector(final IClickDetectorListener pListener) {
		mListener = pListener;
	}

	public boolean onTouchEvent(final TouchEvent pTouchEvent) {
		if (pTouchEvent.isActionDown()) {
			mDown = true;
		} else if (pTouchEvent.isActionUp() && mDown) {
			mDown = false;
			mListener.onClick(this, pTouchEvent);
			return true;
		}
		return false;
	}

	public static interface IClickDetectorListener {
		public void onClick(final ClickDetector pClickDetector, final TouchEvent pTouchEvent);
	}
}
