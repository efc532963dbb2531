// Stand-in for AndEngine GLES1's TextureRegion: one image of a texture atlas.
package org.anddev.andengine.opengl.texture.region;

public class TextureRegion extends BaseTextureRegion {
	public TextureRegion(final int pTexturePositionX, final int pTexturePositionY, final int pWidth, final int pHeight) {
		super(pTexturePositionX, pTexturePositionY, pWidth, pHeight);
	}
}
