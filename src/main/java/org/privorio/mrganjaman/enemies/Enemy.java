package org.privorio.mrganjaman.enemies;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.privorio.mrganjaman.BaseActivity;
import org.privorio.mrganjaman.IParticleCollideListener;
import org.privorio.mrganjaman.entities.PlantEntity;
import org.privorio.mrganjaman.hud.TurboControl;

/**
 * Base behaviour for an enemy that moves toward the plant along x, damages it once on contact and
 * then turns back, and can be pushed back and killed by particle hits. A subclass constructor sets
 * position, stats, leaf offset, texture name and sounds. It must then call Create, which reads
 * those fields, and only after that SetEnemyAnimateSpeed, which needs the sprite that Create
 * makes. Update moves the sprite each frame and sets mOld once the enemy leaves the play range;
 * OnParticleCollide lowers life and resizes the red bar above the sprite.
 */
public class Enemy implements IParticleCollideListener{
	public AnimatedSprite mAnimatedSprite;
	public Rectangle mEnemyLifeRect;
	protected int mAnimateSpeed;
	/**
	 * State 1 is set on plant contact and 2 on death; in state 2 the enemy moves four times as
	 * fast.
	 */
	private int mBack; //0- No , 1- Yes 2- Turbo
	/**
	 * Set once mX leaves -100 to 900; the owner then detaches the sprite and drops the enemy.
	 */
	public boolean mOld;
	
	protected float mLife;
	private float mLifeMax;
	protected float mAttackPower;
	protected float mX;
	protected float mY;
	protected float mSpeed;
	protected int mLeafPosX;
	protected int mLeafPosY;
	protected float mStartX;
	protected float mStartY;
	protected String mTexture;
	
	private List<Sound> enemySounds = new ArrayList<Sound>(); 
	private BaseActivity mActivity;	
	private EnemyData mEnemyData;	
	private Sprite mLeaf;
	
	protected static int mBackMultiplier = 4;
	public Enemy(BaseActivity activity, EnemyData data){
		mActivity = activity;
		mEnemyData = data;		
	}
	
	protected void Create() {	
		TiledTextureRegion region = mActivity.getTextureContainer().GetTiledTextureByName(mTexture);
		// Whatever life the subclass set before Create becomes the maximum that the life bar
		// scales against.
		mLifeMax = mLife;
		mBack = 0;
		mOld = false;
		mAnimatedSprite = new AnimatedSprite(mX, mY, region.deepCopy());
		mAnimateSpeed = 100;
		// The leaf is built here but attached only when the enemy reaches the plant.
		mLeaf = new Sprite(mLeafPosX,mLeafPosY,mActivity.getTextureContainer().GetTextureByName("txLeaf"));
		mLeaf.setScale(0.6f);
		mActivity.getScene().attachChild(mAnimatedSprite);
		
		mEnemyLifeRect = new Rectangle(0, 0,mAnimatedSprite.getWidth(), 3);						
		mEnemyLifeRect.setColor(0.9f, 0.1f, 0.1f);
		mEnemyLifeRect.setPosition(0,-10);
		mAnimatedSprite.attachChild(mEnemyLifeRect);
	}
	
	
	protected void SetEnemyAnimateSpeed(int speed){
		mAnimateSpeed = speed;
		mAnimatedSprite.animate(mAnimateSpeed);
	}
	
	public void reset(){
		
	}
	
	public EnemyData getEnemyData(){
		return mEnemyData;
	}

	protected void AddEnemySound(Sound enemySound) {
		enemySounds.add(enemySound);
	}
	
	
	public void Update(PlantEntity plantEntity, float pSecondsElapsed){		
		if(mBack ==1){
			// Example: speed 25 with 0.1 s elapsed moves 2.5 units, or 10 units in state 2; mX and
			// mY are the sprite's center.
			mX = mX + mSpeed * pSecondsElapsed;
		}else if(mBack ==2){
			mX = mX + mSpeed * pSecondsElapsed * Enemy.mBackMultiplier;
		}else{			
			mX = mX - mSpeed * pSecondsElapsed;
		}				
		mAnimatedSprite.setPosition(mX - mAnimatedSprite.getWidth() / 2, mY - mAnimatedSprite.getHeight() / 2 );		
		
		//Dissapear
		if(mX > 900 || mX < -100){
			mOld = true;
		}
		
		//Collision with plant
		if (plantEntity.GetRect().contains((int)mX,(int)mY)){
			// Damage is applied only on first contact; after that mBack is not 0, and an enemy
			// fleeing after death keeps fleeing.
			if (mBack == 0){						
				plantEntity.ChangeScore(-mAttackPower);
				mAnimatedSprite.setFlippedHorizontal(true);
				mAnimatedSprite.attachChild(mLeaf);
				mBack = 1;
			}
		}
	}
	
	public void OnParticleCollide(float pSecondsElapsed){
		float turboMultiplier = TurboControl.mTurboCounterRunnedSec > 0 ? 3 : 1;
		// Example: life drops 50 per second, or 150 during turbo, so an ant with 30 life dies
		// after just over 0.6 s of hits without turbo.
		mLife = mLife - (turboMultiplier * 50 * pSecondsElapsed);
		// Knockback is 0.6 of walking speed, tripled during turbo, and 15 times larger once the
		// enemy has turned back.
		mX = mX + (mSpeed * pSecondsElapsed * 0.6f * turboMultiplier * (mBack > 0 ? 15 : 1));
		// Death triggers once, because mBack 2 blocks the branch; life is set to 0 at death.
		if(mLife < 0 && mBack != 2 ){
			mLife = 0;
			mBack =2;
			mAnimatedSprite.setFlippedHorizontal(true);
			mAnimatedSprite.animate(mAnimateSpeed / Enemy.mBackMultiplier);
		
			// Picks one of the subclass's sounds at random, so at least one sound must have been
			// added.
			enemySounds.get((int) (Math.random()* enemySounds.size())).play();
		}
		// Life bar width scales to remaining life, so half life gives half the sprite width; hits
		// after death take life below 0, and the bar stays empty.
		mEnemyLifeRect.setWidth((Math.max(mLife, 0) / mLifeMax) * mAnimatedSprite.getWidth());
	}
	
	public Rect GetCollideRect() {
		return new Rect((int)(mX - mAnimatedSprite.getWidth()/2), (int)(mY - mAnimatedSprite.getHeight()/2), (int)(mX + mAnimatedSprite.getWidth()/2), (int)(mY + mAnimatedSprite.getHeight()/2));
	}
}
