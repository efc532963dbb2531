/*
 * Puts a sound on/off button on the HUD and keeps its picture matched to the sound setting. Create
 * must run first: it stores the activity, builds the sprite, places it, registers it for touch,
 * applies the saved volume preference and picks the first tile. After that, each release on the
 * button switches sound through SoundManager and calls SetSprite again.
 */
package org.privorio.mrganjaman.hud;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.privorio.mrganjaman.BaseActivity;
import org.privorio.mrganjaman.GameConstants;
import org.privorio.mrganjaman.SoundManager;

public class SoundControl {
	private static AnimatedSprite soundSprite;

	private static BaseActivity mBaseActivity;

	public static void Create(BaseActivity activity) {
		mBaseActivity = activity;

		soundSprite = new AnimatedSprite(0f, 0f,
				mBaseActivity.getTextureContainer().GetTiledTextureByName("txSound")){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				
				if (pSceneTouchEvent.isActionDown()) {
					return true;
				}
				else if (pSceneTouchEvent.isActionUp())
				{
					SoundManager.getInstance().SwitchSound();
					
					SetSprite();

					return true;
				}
				return true;
			}
		};
		
		// Right-aligns the button 50 pixels from the top; for example, a 64-wide sprite on an
		// 800-wide camera lands at x 736.
		soundSprite.setPosition(GameConstants.CAMERA_WIDTH-soundSprite.getWidth(), 50);

		mBaseActivity.mHUD.attachChild(soundSprite);
		mBaseActivity.mHUD.registerTouchArea(soundSprite);
		
		
		// The preference is applied before SetSprite so that the first tile shown matches the
		// stored setting.
		SoundManager.getInstance().SetSoundVolFromPref();
		SetSprite();
	}

	/**
	 * Tile 0 is shown while sound is enabled, and tile 1 while it is off.
	 */
	private static void SetSprite() {
		if(SoundManager.getInstance().mSoundEnabled)
			soundSprite.setCurrentTileIndex(0);
		else
			soundSprite.setCurrentTileIndex(1);
	}
}
