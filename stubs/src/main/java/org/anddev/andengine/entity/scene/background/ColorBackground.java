// Stand-in for AndEngine GLES1's ColorBackground: the colour a scene would be cleared with (no renderer).
package org.anddev.andengine.entity.scene.background;

public class ColorBackground {
	/**
	 * The colour is ignored in this stub, unlike AndEngine, which keeps it.
	 */
	public ColorBackground(final float pRed, final float pGreen, final float pBlue) {
	}
}
