// Stand-in for AndEngine GLES1's FontManager: keeps the fonts loaded (no glyphs are uploaded).
package org.anddev.andengine.opengl.font;

import java.util.ArrayList;
import java.util.Collections;

public class FontManager {
	private final ArrayList<Font> mFonts = new ArrayList<Font>();

	public void loadFont(final Font pFont) { mFonts.add(pFont); }
	public void loadFonts(final Font... pFonts) { Collections.addAll(mFonts, pFonts); }
}
