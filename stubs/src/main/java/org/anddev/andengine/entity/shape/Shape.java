// Stand-in for AndEngine GLES1's Shape: an entity with a size, a blend function and a touch area
// that is its box at its absolute position, scaled and rotated about its centre as it is drawn.
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public abstract class Shape extends Entity implements Scene.ITouchArea {
	protected float mWidth;
	protected float mHeight;
	protected int mSourceBlendFunction;
	protected int mDestinationBlendFunction;

	public Shape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
	public float getWidthScaled() { return mWidth * getScaleX(); }

	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
		mSourceBlendFunction = pSourceBlendFunction;
		mDestinationBlendFunction = pDestinationBlendFunction;
	}

	/** The point relative to this shape's absolute position, its parents' positions added. */
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		// Only positions are subtracted in this stub. AndEngine's local coordinates also undo
		// rotation and scale.
		float x = pX;
		float y = pY;
		for (Entity entity = this; entity != null; entity = entity.getParent()) {
			x -= entity.getX();
			y -= entity.getY();
		}
		return new float[] { x, y };
	}

	public boolean contains(final float pX, final float pY) {
		final float[] local = convertSceneToLocalCoordinates(pX, pY);
		final float dx = local[0] - mWidth / 2;
		final float dy = local[1] - mHeight / 2;
		final double angle = Math.toRadians(getRotation());
		final float x = (float) (dx * Math.cos(angle) + dy * Math.sin(angle)) / getScaleX() + mWidth / 2;
		final float y = (float) (dy * Math.cos(angle) - dx * Math.sin(angle)) / getScaleY() + mHeight / 2;
		return x >= 0 && x < mWidth && y >= 0 && y < mHeight;
	}

	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
