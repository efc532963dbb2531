// Stand-in for AndEngine GLES1's ParallaxBackground: layers that each move by their factor of the
// parallax value.
package org.anddev.andengine.entity.scene.background;

import java.util.ArrayList;

import org.anddev.andengine.entity.shape.Shape;

public class ParallaxBackground extends ColorBackground {
	private final ArrayList<ParallaxEntity> mParallaxEntities = new ArrayList<ParallaxEntity>();
	private float mParallaxValue;

	public ParallaxBackground(final float pRed, final float pGreen, final float pBlue) {
		super(pRed, pGreen, pBlue);
	}

	/**
	 * Layers are only stored in this stub and are never offset or drawn, unlike AndEngine.
	 */
	public void attachParallaxEntity(final ParallaxEntity pParallaxEntity) { mParallaxEntities.add(pParallaxEntity); }
	public void setParallaxValue(final float pParallaxValue) { mParallaxValue = pParallaxValue; }

	public static class ParallaxEntity {
		final float mParallaxFactor;
		final Shape mShape;

		public ParallaxEntity(final float pParallaxFactor, final Shape pShape) {
			mParallaxFactor = pParallaxFactor;
			mShape = pShape;
		}
	}
}
