// Stand-in for AndEngine GLES1's TiledTextureRegion: an image cut into equal tiles, columns by rows.
package org.anddev.andengine.opengl.texture.region;

/**
 * Keeps no current tile, unlike AndEngine's, whose current tile index sprites step through.
 */
public class TiledTextureRegion extends BaseTextureRegion {
	private final int mTileColumns;
	private final int mTileRows;

	public TiledTextureRegion(final int pTexturePositionX, final int pTexturePositionY, final int pWidth, final int pHeight, final int pTileColumns, final int pTileRows) {
		super(pTexturePositionX, pTexturePositionY, pWidth, pHeight);
		mTileColumns = pTileColumns;
		mTileRows = pTileRows;
	}

	public int getTileWidth() { return getWidth() / mTileColumns; }
	public int getTileHeight() { return getHeight() / mTileRows; }
	public int getTileCount() { return mTileColumns * mTileRows; }

	public TiledTextureRegion deepCopy() {
		return new TiledTextureRegion(getTexturePositionX(), getTexturePositionY(), getWidth(), getHeight(), mTileColumns, mTileRows);
	}
}
