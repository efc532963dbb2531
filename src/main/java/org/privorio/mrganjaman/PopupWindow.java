/*
 * Shows floating messages and end-of-level popups over a BaseActivity's scene through one shared
 * instance. CreateText builds horizontally centred white text that moves from y 400 to 150.
 * ShowText also fades that text out, while ShowPopup waits for the move to finish, then pauses the
 * game and opens a child scene with menu, reload and next buttons. mText and mMoveModifier hold
 * the latest text, which the reload and next buttons remove before passing the popup type back to
 * the activity.
 */
package org.privorio.mrganjaman;

import android.app.Activity;
import android.content.Intent;
import android.opengl.GLES11;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;

public class PopupWindow {
	/**
	 * Created lazily by getInstance; delInstance drops it so that the next call builds a new one.
	 */
	private static PopupWindow instance;
	/**
	 * Type codes passed unchanged through ShowPopup to FirePopupResetButton or
	 * FirePopupNextButton.
	 */
	public static int POPUP_PAUSE = 1;
	public static int POPUP_LEVEL_FAILED = 2;
	public static int POPUP_LEVEL_COMPLETE = 3;
	private Text mText;
	private MoveModifier mMoveModifier;
	
	public static PopupWindow getInstance() {
		if (instance == null) {
    		instance = new PopupWindow();
    	}
		return instance;
	}
	public static void delInstance() {
		instance = null;
	}
	
	/**
	 * Returns the left X that centres the text, half the camera width minus half the text width;
	 * for example, a 200-wide text gets CAMERA_WIDTH/2 - 100.
	 */
	private int CreateText(String text, float time) {
		mText = new Text(260, 400, FontManager.mAdvertFontBig, text);
		int centredX = GameConstants.CAMERA_WIDTH/2 - (int)mText.getWidth()/2;			
		mText.setColor(1f, 1f, 1f);
		mText.setBlendFunction(GLES11.GL_SRC_ALPHA, GLES11.GL_ONE_MINUS_SRC_ALPHA);
		// X stays fixed; only Y moves, from 400 to 150, over the given seconds.
		mMoveModifier = new MoveModifier(time, centredX, centredX, 400, 150);
		mText.registerEntityModifier(mMoveModifier);
		return centredX;
	}
	
	public void ShowText(BaseActivity baseActivity, final String text) {
		CreateText(text, 3f);
		// Fades over 8 s, longer than the 3 s move, so the text keeps fading after it stops.
		mText.registerEntityModifier(new AlphaModifier(8f, 1f, 0f));
		baseActivity.getScene().attachChild(mText);
	}
	
	public void ShowPopup(final BaseActivity baseActivity, final Activity activity, final String text, final int type) {
		final int centredX = CreateText(text, 1f);
		// The listener fires once the 1 s move ends, so the game pauses only after the text has
		// finished rising.
		mMoveModifier.addModifierListener(new IModifier.IModifierListener<IEntity>() {				
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				baseActivity.PauseGame();
				ShowButtons(baseActivity, activity, text, type, centredX);
			}
		});					
		baseActivity.getScene().attachChild(mText);
	}
	
	private void ShowButtons(final BaseActivity baseActivity, final Activity activity, String text, final int type, int centredX) {
		// The panel area is 520 wide and centred; the three buttons sit 150 apart at panelY + 128.
		CameraScene childScene = new CameraScene(baseActivity.mCamera);
		int panelX = GameConstants.CAMERA_WIDTH/2 - 520/2;
    	int panelY = GameConstants.CAMERA_HEIGHT/2 - 139;
    		
		final Sprite menu_level_complete =  new Sprite(panelX+60, panelY+128, baseActivity.getTextureContainer().GetTextureByName("txMenuComplete")) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					SoundManager.getInstance().mMenuClickSound.play();
					SoundManager.delInstance();
					activity.startActivity(new Intent(activity, MainMenuActivity.class));
					activity.finish();					
				}
				return true;
			}
		};
		final Sprite reload_level_complete =  new Sprite(panelX+210, panelY+128, baseActivity.getTextureContainer().GetTextureByName("txReloadComplete")) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					SoundManager.getInstance().mMenuClickSound.play();						
					// Removes the floating text so it does not stay over the level, then lets the
					// activity react according to type.
					baseActivity.getScene().unregisterEntityModifier(mMoveModifier);
					baseActivity.getScene().detachChild(mText);						
					baseActivity.FirePopupResetButton(type);
				}
				return true;
			}
		};		
		final Sprite next_level_complete =  new Sprite(panelX+360, panelY+128, baseActivity.getTextureContainer().GetTextureByName("txNextComplete")) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					SoundManager.getInstance().mMenuClickSound.play();
					baseActivity.getScene().unregisterEntityModifier(mMoveModifier);
					baseActivity.getScene().detachChild(mText);
					baseActivity.FirePopupNextButton(type);
				}
				return true;
			}
		};
			
		menu_level_complete.setBlendFunction(GLES11.GL_SRC_ALPHA, GLES11.GL_ONE_MINUS_SRC_ALPHA);
		reload_level_complete.setBlendFunction(GLES11.GL_SRC_ALPHA, GLES11.GL_ONE_MINUS_SRC_ALPHA);
		next_level_complete.setBlendFunction(GLES11.GL_SRC_ALPHA, GLES11.GL_ONE_MINUS_SRC_ALPHA);
		menu_level_complete.registerEntityModifier(new AlphaModifier(1f, 0f, 1f));
		reload_level_complete.registerEntityModifier(new AlphaModifier(1f, 0f, 1f));
		next_level_complete.registerEntityModifier(new AlphaModifier(1f, 0f, 1f));
		menu_level_complete.registerEntityModifier(new ScaleModifier(0.5f, 1.3f ,1));
		reload_level_complete.registerEntityModifier(new ScaleModifier(0.5f, 1.3f ,1));
		next_level_complete.registerEntityModifier(new ScaleModifier(0.5f, 1.3f ,1));
			
		// Placed at the same X, and at the Y where the moving text ended, so the message stays in
		// place inside the popup.
		final Text scoreText = new Text(centredX, 150, FontManager.mAdvertFontBig, text);
		Sprite background = new Sprite(0, 0, baseActivity.getTextureContainer().GetTextureByName("txBackground"));
		childScene.attachChild(background);
		childScene.registerTouchArea(menu_level_complete);
		childScene.registerTouchArea(reload_level_complete);
		childScene.registerTouchArea(next_level_complete);
		childScene.attachChild(menu_level_complete);
		childScene.attachChild(reload_level_complete);
		childScene.attachChild(next_level_complete);
		childScene.attachChild(scoreText);
		// The child scene paints no background colour, so only its own sprites cover the level
		// behind it.
		childScene.setBackgroundEnabled(false);
		// The flags make the child scene modal for updating and touch but not for drawing, so the
		// level stays visible behind it but stops updating and receiving touches.
		baseActivity.mScene.setChildScene(childScene, false, true, true);
		// Hides the level's HUD while the popup is shown.
		baseActivity.mHUD.setVisible(false);
	}
}
