// Stand-in for AndEngine GLES1's Text: a shape sized by its font's measure of the text.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.HorizontalAlign;

public class Text extends Shape {
	private final Font mFont;
	private String mText;

	public Text(final float pX, final float pY, final Font pFont, final String pText) {
		this(pX, pY, pFont, pText, HorizontalAlign.LEFT);
	}

	public Text(final float pX, final float pY, final Font pFont, final String pText, final HorizontalAlign pHorizontalAlign) {
		super(pX, pY, 0, 0);
		mFont = pFont;
		updateText(pText);
	}

	/**
	 * Measures the text as one line; AndEngine sizes text by its newline-separated lines.
	 */
	protected void updateText(final String pText) {
		mText = pText;
		mWidth = mFont.getStringWidth(pText);
		mHeight = mFont.getLineHeight();
	}

	public String getText() { return mText; }
}
