/*
 * Wraps one AndEngine sprite as a scene entity of type "additional" with draw order 100.
 * CreateScene must run before any getter or setter, since each of them reads or writes the sprite
 * it builds. Touches on the sprite are passed to the shared drag logic in
 * BaseEntity.OnAreaTouched. DeleteEntity removes the sprite from both the scene's touch areas and
 * its children.
 */
package org.privorio.mrganjaman.entities;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.privorio.mrganjaman.BaseActivity;

public class AdditionalEntity extends BaseEntity {
	public static String mType = "additional";
	public Sprite mSprite;
	
	@Override
	public String getType() {
		return mType;
	}
	
	public float getWidth() {
		return mSprite.getWidth();
	}

	public float getHeight() {
		return mSprite.getHeight();
	}
	
	public float getRotation() {
		return mSprite.getRotation();
	}

	public float getScale() {
		return mSprite.getScaleX();
	}
	
	@Override
	public String getTexture() {
		return mTexture;
	}
	
	public AdditionalEntity(BaseActivity pActivity) {
		super(pActivity);
	}
	
	@Override
	public void SetPosition(int pX, int pY) {
		// Subtracts half the unscaled size so the given point becomes the sprite's centre. mX and
		// mY keep the position set by CreateScene.
		mSprite.setPosition(pX - mSprite.getWidth()/2, pY - mSprite.getHeight()/2);
	}
	
	public void SetRotation(float pRot) {
		mSprite.setRotation(pRot);
	}
	
	public void SetScale(float pScale) {
		mSprite.setScale(pScale);
	}
	
	public void SetColor(float pRed, float pGreen, float pBlue) {
		mSprite.setColor(pRed, pGreen, pBlue);
	}
	
	public void CreateScene(int pPosX, int pPosY, float pRot, float pScale, String pTexture, boolean pTouchable) {
		super.CreateScene(pPosX, pPosY, pRot, pScale, pTexture, pTouchable);
		mTouchable = pTouchable;
		mTexture = pTexture;
        // The sprite starts with its top-left corner at the given point. Its touch callback
        // forwards to BaseEntity so dragging and editor selection work.
        mSprite = new Sprite(pPosX, pPosY,
        		mActivity.getTextureContainer().GetTextureByName(pTexture)) {
        	@Override
        	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
        			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        		return AdditionalEntity.this.OnAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
        	}
        };
        // The sprite is registered to receive touches only when pTouchable is set.
        if (pTouchable) mActivity.getScene().registerTouchArea(mSprite);
        
        SetRotation(pRot);
        SetScale(pScale);
        
        mActivity.getScene().attachChild(mSprite);
	}
	
	@Override
	public void DeleteEntity() {
		mActivity.getScene().unregisterTouchArea(mSprite);
		mActivity.getScene().detachChild(mSprite);
		System.gc();
	}

	public int getOrder() {
		return 100;
	}
}
