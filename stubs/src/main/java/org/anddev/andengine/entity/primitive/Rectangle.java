// Stand-in for AndEngine GLES1's Rectangle: a shape whose width can change.
package org.anddev.andengine.entity.primitive;

import org.anddev.andengine.entity.shape.Shape;

public class Rectangle extends Shape {
	public Rectangle(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public void setWidth(final float pWidth) {
		mWidth = pWidth;
	}
}
