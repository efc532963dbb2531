/*
 * Models a plant whose score grows while particles hit it and whose score and life ChangeScore
 * adjusts; the sprite's size and two bars track these values. CreateScene builds the sprite and
 * attaches a red life bar and a green score bar as its children. ChangeScore and OnParticleCollide
 * update the values, resize the bars, rescale the sprite and place it again through SetPosition.
 * The position mX/mY is the plant's base, so both hit boxes are measured from that point.
 * CreateScene must run before ChangeScore or OnParticleCollide, because both use the bars.
 */
package org.privorio.mrganjaman.entities;

import android.graphics.Color;
import android.graphics.Rect;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.privorio.mrganjaman.BaseActivity;
import org.privorio.mrganjaman.BubbleTip;
import org.privorio.mrganjaman.IParticleCollideListener;
import org.privorio.mrganjaman.SoundManager;
import org.privorio.mrganjaman.extensions.ScoreSystem;
import org.privorio.mrganjaman.hud.TurboControl;
import org.privorio.mrganjaman.levelloader.LevelValues;

public class PlantEntity extends BaseEntity implements IParticleCollideListener {
	public static String mType = "plant";
	public Sprite mSprite;
	
	/**
	 * Counts collision calls since the last green percentage tip.
	 */
	private int tipShowedCounter;
	
	private float mScore;
	private float mLife;
	private float mMaxLife;
	private Rectangle mPlantLifeRect;
	private Rectangle mPlantScoreRect;
	
	public boolean mFullScoreAlert;
	
	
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
	
	
	/**
	 * Score starts at the level's start score, and life starts at the level's end score, which
	 * also serves as the maximum life.
	 */
	public PlantEntity(BaseActivity pActivity) {
		super(pActivity);
		
		mScore = LevelValues.mStartScore;
		mMaxLife = LevelValues.mEndScore;
		mLife = mMaxLife;
		mInitialScale = 0.18f;
		tipShowedCounter = 0;
		
		mFullScoreAlert = false;
	}

	@Override
	public void SetPosition(int pX, int pY) {
		mX = pX;
		mY = pY;
		// Centres the sprite horizontally on mX and lifts it by half the scaled height plus half
		// the unscaled height. With scaling about the sprite centre, this puts the scaled bottom
		// edge on mY.
		mSprite.setPosition(mX - mSprite.getWidth()/2, (int)(mY - (getHeight()/2 * getScale())) - mSprite.getHeight()/2);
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
	
	public float GetScore() {
		return mScore;
	}
	
	public float GetLife() {
		return mLife;
	}
	
	public void ChangeScore(float pScore) {
		// Score moves by the change taken as a share of the end score, times 50; with an end score
		// of 1000, a change of 100 adds 5. Life moves by the raw amount.
		mScore += ((pScore)/LevelValues.mEndScore)*50f;
		ScoreSystem.getInstance().AddScore(pScore);
		
		mFullScoreAlert = false;
		
		// Score is clamped only at the bottom here.
		if (mScore < LevelValues.mStartScore) mScore = LevelValues.mStartScore;
		mLife+=pScore;
		
	    mPlantLifeRect.setWidth((mLife/mMaxLife) * mSprite.getWidth());
	    mPlantScoreRect.setWidth(GetScorePercentage() * mSprite.getWidth());
	    
	    SetPlantScale();
	    SetPosition(mX, mY);
	    
	    // The tip shows the change as a percent of the end score, so 100 of 1000 reads 10%.
	    BubbleTip.Add(mX, mY-50, Math.round((pScore/LevelValues.mEndScore)*100) + "%", Color.RED);
	}
	
	public float GetScorePercentage() {
		// Maps the score linearly so the start score gives 0 and the end score gives 1. With start
		// 100 and end 1000, a score of 550 gives 0.5.
		return ((mScore-LevelValues.mStartScore)/(LevelValues.mEndScore-LevelValues.mStartScore));
	}
	
	private void SetPlantScale() {
		// Adds one scale unit per 2500 score on top of 0.18, so a score of 500 gives 0.38.
		SetScale(mInitialScale + mScore/2500f); 
	}
	
	public void HideLifeAndScore() {
		mPlantLifeRect.setVisible(false);
	    mPlantScoreRect.setVisible(false);
	}
	
	@Override
	public void CreateScene(int pPosX, int pPosY, float pRot, float pScale, String pTexture, boolean pTouchable) {
		super.CreateScene(pPosX, pPosY, pRot, pScale, pTexture, pTouchable);
        TextureRegion textureRegion = mActivity.getTextureContainer().GetTextureByName(pTexture);
        
        mSprite = new Sprite(pPosX, pPosY, textureRegion) {
        	@Override
        	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
        			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        		return PlantEntity.this.OnAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
        	}
        };
        // Uses the touch flag that the super call just set.
        if(mTouchable) mActivity.getScene().registerTouchArea(mSprite);
                
        SetRotation(pRot);
        // Scale comes from the score rather than from pScale.
        SetPlantScale();
        SetPosition(pPosX, pPosY);
        
        mActivity.getScene().attachChild(mSprite);
        
        // The bars are children of the sprite, so they move, scale and rotate with it. Local y
        // values of -10 and -20 place them above the sprite's top edge.
        mPlantLifeRect = new Rectangle(0, 0, mSprite.getWidth(), 4);
        mPlantLifeRect.setColor(0.9f, 0.1f, 0.1f);
	    mPlantLifeRect.setPosition(0, -10);
	    mSprite.attachChild(mPlantLifeRect);
	    
	    mPlantScoreRect = new Rectangle(0, 0, mSprite.getWidth(), 4);
        mPlantScoreRect.setColor(0.1f, 0.9f, 0.1f);
	    mPlantScoreRect.setPosition(0, -20);
	    mSprite.attachChild(mPlantScoreRect);
	    // Only the score bar is resized here. The life bar stays at full width, matching life
	    // starting at its maximum.
	    mPlantScoreRect.setWidth(GetScorePercentage() * mSprite.getWidth());
	    
	}
	
	@Override
	public void DeleteEntity() {
		mActivity.getScene().unregisterTouchArea(mSprite);
		mActivity.getScene().detachChild(mSprite);
	}
	
	public Rect GetRect() {
		// A narrower box two thirds of the scaled width, rising from the base point mY by the full
		// scaled height.
		return new Rect(
				(int)(mX - (getWidth()/3 * getScale())),
				(int)(mY - (getHeight() * getScale())),
				(int)(mX + (getWidth()/3 * getScale())),
				(int)mY
				);
	}
	
	public void OnParticleCollide(float pElapsedSec) {
		int multiplier = 1;
		
		if (TurboControl.mTurboCounterRunnedSec > 0) multiplier++;
		
		// The gain per second is 20 times 50 divided by half the end score, doubled while turbo
		// runs. With an end score of 1000 that is 2 per second, or 4 with turbo.
		mScore += multiplier * 20f * (50f/(LevelValues.mEndScore/2f)) * pElapsedSec;
		
		tipShowedCounter++;
		
		// Clamps the score at the end score. The win sound plays once, and plays again only after
		// ChangeScore clears the alert flag.
		if (mScore > LevelValues.mEndScore) {
			mScore = LevelValues.mEndScore;
			
			if (!mFullScoreAlert) {
				SoundManager.getInstance().mWinSound.play();
				mFullScoreAlert = true;
			}
		}
		mPlantScoreRect.setWidth(GetScorePercentage() * mSprite.getWidth());
		
		SetPlantScale();
		SetPosition(mX, mY);
		
		// Shows a green tip when the truncated score plus one is a multiple of 10. At least a
		// fifth of the end score in collision calls must also have passed since the last tip.
		if ((int)((mScore+1) % 10) == 0 && tipShowedCounter > (int)(LevelValues.mEndScore/5f)) {
			BubbleTip.Add((int) getPositionX(), (int) getPositionY()-50, Math.round(GetScorePercentage()*100 + 1) + "%", Color.GREEN);
			tipShowedCounter = 0;
		}
	}

	public Rect GetCollideRect() {
		// A strip 100 wide and 10 tall starting at the base point and extending below it.
		return new Rect(mX - 50, mY, mX + 50, mY + 10);
	}

	public int getOrder() {
		return 50;
	}
}
