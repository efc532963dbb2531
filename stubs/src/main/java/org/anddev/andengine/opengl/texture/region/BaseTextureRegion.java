// Stand-in for AndEngine GLES1's BaseTextureRegion: a rectangle of a texture atlas.
package org.anddev.andengine.opengl.texture.region;

/**
 * Holds no texture reference and, unlike AndEngine's, can't be moved or resized.
 */
public abstract class BaseTextureRegion {
	private final int mTexturePositionX;
	private final int mTexturePositionY;
	private final int mWidth;
	private final int mHeight;

	public BaseTextureRegion(final int pTexturePositionX, final int pTexturePositionY, final int pWidth, final int pHeight) {
		mTexturePositionX = pTexturePositionX;
		mTexturePositionY = pTexturePositionY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public int getTexturePositionX() { return mTexturePositionX; }
	public int getTexturePositionY() { return mTexturePositionY; }
	public int getWidth() { return mWidth; }
	public int getHeight() { return mHeight; }
}
