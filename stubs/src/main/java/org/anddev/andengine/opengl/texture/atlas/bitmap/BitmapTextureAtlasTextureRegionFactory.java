// Stand-in for AndEngine GLES1's BitmapTextureAtlasTextureRegionFactory: a region sized by the image
// asset's real pixel size; a missing asset, or an image that does not fit the atlas at the given
// place, fails.
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import java.io.IOException;
import java.io.InputStream;

import android.content.Context;
import android.graphics.BitmapFactory;

import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Only measures each image and checks that it fits; unlike AndEngine, the image is never added to
 * the atlas as a source, so its pixels go nowhere.
 */
public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(final BitmapTextureAtlas pAtlas, final Context pContext, final String pAssetPath, final int pX, final int pY) {
		final BitmapFactory.Options bounds = readBounds(pAtlas, pContext, pAssetPath, pX, pY);
		return new TextureRegion(pX, pY, bounds.outWidth, bounds.outHeight);
	}

	public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pAtlas, final Context pContext, final String pAssetPath, final int pX, final int pY, final int pTileColumns, final int pTileRows) {
		final BitmapFactory.Options bounds = readBounds(pAtlas, pContext, pAssetPath, pX, pY);
		return new TiledTextureRegion(pX, pY, bounds.outWidth, bounds.outHeight, pTileColumns, pTileRows);
	}

	private static BitmapFactory.Options readBounds(final BitmapTextureAtlas pAtlas, final Context pContext, final String pAssetPath, final int pX, final int pY) {
		final String path = sAssetBasePath + pAssetPath;
		final BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		try {
			final InputStream in = pContext.getAssets().open(path);
			BitmapFactory.decodeStream(in, null, bounds);
			in.close();
		} catch (final IOException e) {
			throw new IllegalArgumentException("Failed loading asset " + path, e);
		}
		if (bounds.outWidth <= 0 || pX + bounds.outWidth > pAtlas.getWidth() || pY + bounds.outHeight > pAtlas.getHeight()) {
			throw new IllegalArgumentException(path + " does not fit its texture atlas at " + pX + "," + pY);
		}
		return bounds;
	}
}
