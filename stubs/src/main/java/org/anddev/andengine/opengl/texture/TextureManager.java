// Stand-in for AndEngine GLES1's TextureManager: keeps the atlases loaded (nothing is uploaded).
package org.anddev.andengine.opengl.texture;

import java.util.ArrayList;
import java.util.Collections;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureManager {
	private final ArrayList<BitmapTextureAtlas> mTextures = new ArrayList<BitmapTextureAtlas>();

	public void loadTexture(final BitmapTextureAtlas pTexture) { mTextures.add(pTexture); }
	public void loadTextures(final BitmapTextureAtlas... pTextures) { Collections.addAll(mTextures, pTextures); }
}
