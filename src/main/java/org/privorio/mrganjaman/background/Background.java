/*
 * Builds a three-layer parallax backdrop. The constructor fixes the image names and scroll
 * factors. LoadBackgroundResources packs the three images into one texture atlas and uploads it.
 * CreateBackgroundScene places one sprite per layer, installs this object as the scene background
 * and syncs it to the camera. The two methods must run in that order, because the scene step reads
 * the heights of the texture regions.
 */
package org.privorio.mrganjaman.background;

import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.privorio.mrganjaman.BaseActivity;

public final class Background extends ParallaxBackground {

	private TextureRegion mParallaxLayerBack;
	private TextureRegion mParallaxLayerFront;
	private TextureRegion mParallaxLayerMid;

	private BaseActivity mActivity;
	private BackgroundData mBackgroundData;
	private BitmapTextureAtlas mAutoParallaxBackgroundTexture;

	public Background(BaseActivity activity, String levelCode) {
		// The base colour is black, and the layers are drawn over it once attached.
		super(0.0f, 0.0f, 0.0f);
		this.mActivity = activity;
		// The back factor of 0 keeps the far layer still, while the mid layer at -0.8 shifts more
		// than the front at -0.4 for the same parallax value.
		this.mBackgroundData = new BackgroundData("background_layer_back.png",
				"background_layer_mid.png", "background_layer_front.png", 0.0f,
				-0.8f, -0.4f);
	}

	public void LoadBackgroundResources() {
		final BaseActivity activity = this.mActivity;

		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// The layers are stacked top to bottom at x 0 in one 1024 by 1024 atlas, so their heights
		// must add up to at most 1024 and none may be wider than 1024.
		this.mAutoParallaxBackgroundTexture = new BitmapTextureAtlas(1024, 1024,
				TextureOptions.DEFAULT);
		this.mParallaxLayerBack = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mAutoParallaxBackgroundTexture, activity,
						this.mBackgroundData.mBackTextureName, 0, 0);

		// Each layer starts where the one above it ends: a 300-high back layer puts mid at y 300,
		// and a 200-high mid then puts front at y 500.
		int currentTextureY = this.mParallaxLayerBack.getHeight();
		this.mParallaxLayerMid = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mAutoParallaxBackgroundTexture, activity,
						this.mBackgroundData.mMidTextureName, 0, currentTextureY);
		currentTextureY += this.mParallaxLayerMid.getHeight();
		this.mParallaxLayerFront = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mAutoParallaxBackgroundTexture, activity,
						this.mBackgroundData.mFrontTextureName, 0, currentTextureY);

		// The regions can only be drawn once their atlas has been loaded through the engine's
		// texture manager.
		this.mActivity.getEngine().getTextureManager()
				.loadTextures(this.mAutoParallaxBackgroundTexture);
	}

	/**
	 * Back and front line up their bottom edges with cameraMaxZoomHeight, so 480 with a 300-high
	 * back layer places it at y 180; the mid layer sits at y 20 whatever the height.
	 */
	public void CreateBackgroundScene(float cameraMaxZoomHeight) {

		this.attachParallaxEntity(new ParallaxEntity(
				this.mBackgroundData.mBackTextureFactor, new Sprite(0.0f, cameraMaxZoomHeight
						- this.mParallaxLayerBack.getHeight(),
						this.mParallaxLayerBack)));
		this.attachParallaxEntity(new ParallaxEntity(
				this.mBackgroundData.mMidTextureFactor, new Sprite(0.0f, 20, this.mParallaxLayerMid)));
		this.attachParallaxEntity(new ParallaxEntity(
				this.mBackgroundData.mFrontTextureFactor, new Sprite(0.0f, cameraMaxZoomHeight
						- this.mParallaxLayerFront.getHeight(),
						this.mParallaxLayerFront)));

		this.mActivity.getScene().setBackground(this);

		// Starts the offset at the camera's centre x, so the layers already match the current
		// view.
		this.setParallaxValue(this.mActivity.getCamera().getCenterX());
	}

	@Override
	public void setParallaxValue(final float pParallaxValue) {
		super.setParallaxValue(pParallaxValue);
	}
}
