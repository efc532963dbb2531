// Stand-in for AndEngine GLES1's TouchEvent: a MotionEvent at a point in the receiver's coordinates.
package org.anddev.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {
	public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
	public static final int ACTION_UP = MotionEvent.ACTION_UP;
	public static final int ACTION_MOVE = MotionEvent.ACTION_MOVE;
	public static final int ACTION_CANCEL = MotionEvent.ACTION_CANCEL;

	private final float mX;
	private final float mY;
	private final MotionEvent mMotionEvent;

	public TouchEvent(final float pX, final float pY, final MotionEvent pMotionEvent) {
		mX = pX;
		mY = pY;
		mMotionEvent = pMotionEvent;
	}

	public float getX() { return mX; }
	public float getY() { return mY; }
	public int getAction() { return mMotionEvent.getAction(); }
	public boolean isActionDown() { return getAction() == ACTION_DOWN; }
	public boolean isActionUp() { return getAction() == ACTION_UP; }
	public boolean isActionMove() { return getAction() == ACTION_MOVE; }
	public MotionEvent getMotionEvent() { return mMotionEvent; }
}
