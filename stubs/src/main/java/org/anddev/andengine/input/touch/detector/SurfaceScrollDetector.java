// Stand-in for AndEngine GLES1's SurfaceScrollDetector: measures on the surface, so moving the camera
// while scrolling does not change the distances.
package org.anddev.andengine.input.touch.detector;

import org.anddev.andengine.input.touch.TouchEvent;

public class SurfaceScrollDetector extends ScrollDetector {
	public SurfaceScrollDetector(final IScrollDetectorListener pListener) {
		super(pListener);
	}

	@Override
	protected float getX(final TouchEvent pTouchEvent) { return pTouchEvent.getMotionEvent().getX(); }

	@Override
	protected float getY(final TouchEvent pTouchEvent) { return pTouchEvent.getMotionEvent().getY(); }
}
