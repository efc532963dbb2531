/*
 * Wraps one sprite as a scene entity of type "wall" with order 50; CreateScene builds the sprite
 * and DeleteEntity removes it. Unlike the base class, it reports its position from the sprite's
 * top-left corner rather than from mX/mY, so a sort by y sees where the entity has been dragged.
 * Touches go to BaseEntity.OnAreaTouched.
 */
package org.privorio.mrganjaman.entities;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.privorio.mrganjaman.BaseActivity;

public class GroundEntity extends BaseEntity {
	public static String mType = "wall";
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
	
	/**
	 * Reads the sprite, so the value follows drags. It is the sprite's corner, not the centre
	 * passed to SetPosition.
	 */
	public float getPositionX() {
		return mSprite.getX();
	}
	
	public float getPositionY() {
		return mSprite.getY();
	}
	
	public float getRotation() {
		return mSprite.getRotation();
	}

	public float getScale() {
		return mSprite.getScaleX();
	}
	
	public String getTexture() {
		return mTexture;
	}
	
	public GroundEntity(BaseActivity pActivity) {
		super(pActivity);
	}

	@Override
	public void SetPosition(int pX, int pY) {
		// Centres the sprite on the given point; mX and mY are not updated, so GetRect keeps the
		// created position.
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
	
	@Override
	public void CreateScene(int pPosX, int pPosY, float pRot, float pScale, String pTexture, boolean pTouchable) {
		super.CreateScene(pPosX, pPosY, pRot, pScale, pTexture, pTouchable);
        TextureRegion textureRegion = mActivity.getTextureContainer().GetTextureByName(pTexture);
        // The sprite is placed with its top-left at the given point. SetPosition is not called
        // here, so no centring happens until a drag.
        mSprite = new Sprite(pPosX, pPosY, textureRegion) {
        	@Override
        	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
        			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        		return GroundEntity.this.OnAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
        	}
        };
        if(pTouchable) mActivity.getScene().registerTouchArea(mSprite);
        
        SetRotation(pRot);
        SetScale(pScale);
        
        mActivity.getScene().attachChild(mSprite);
        // Set after attaching. The z-index decides drawing order only once the parent sorts its
        // children.
        mSprite.setZIndex(1000);
	}
	
	@Override
	public void DeleteEntity() {
		mActivity.getScene().unregisterTouchArea(mSprite);
		mActivity.getScene().detachChild(mSprite);
		System.gc();
	}
	
	public int getOrder() {
		return 50;
	}
}
