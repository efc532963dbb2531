// Stand-in for AndEngine GLES1's ScrollDetector: reports each move of a touch by its distance from
// the previous event, and the down (0, 0) and the up as well.
package org.anddev.andengine.input.touch.detector;

import org.anddev.andengine.input.touch.TouchEvent;

public class ScrollDetector {
	private final IScrollDetectorListener mListener;
	private float mLastX;
	private float mLastY;

	public ScrollDetector(final IScrollDetectorListener pListener) {
		mListener = pListener;
	}

	protected float getX(final TouchEvent pTouchEvent) { return pTouchEvent.getX(); }
	protected float getY(final TouchEvent pTouchEvent) { return pTouchEvent.getY(); }

	/**
	 * Unlike AndEngine, no minimum distance before moves are reported.
	 */
	public boolean onTouchEvent(final TouchEvent pTouchEvent) {
		final float x = getX(pTouchEvent);
		final float y = getY(pTouchEvent);
		if (pTouchEvent.isActionDown()) {
			mListener.onScroll(this, pTouchEvent, 0, 0);
		} else {
			mListener.onScroll(this, pTouchEvent, x - mLastX, y - mLastY);
		}
		mLastX = x;
		mLastY = y;
		return true;
	}

	public static interface IScrollDetectorListener {
		public void onScroll(final ScrollDetector pScollDetector, final TouchEvent pTouchEvent, final float pDistanceX, final float pDistanceY);
	}
}
