// Stand-in for AndEngine GLES1's Font: measures text with android.graphics.Paint; no glyphs are drawn.
package org.anddev.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * Atlas and color are ignored; AndEngine renders colored glyphs into the atlas.
 */
public class Font {
	private final Paint mPaint = new Paint();

	public Font(final BitmapTextureAtlas pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
		mPaint.setTypeface(pTypeface);
		mPaint.setTextSize(pSize);
		mPaint.setAntiAlias(pAntiAlias);
	}

	public int getStringWidth(final String pText) {
		return Math.round(mPaint.measureText(pText));
	}

	public int getLineHeight() {
		return Math.round(Math.max(mPaint.getFontSpacing(), mPaint.getTextSize()));
	}
}
