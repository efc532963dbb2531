/*
 * A flying enemy that starts at the schedule's x but at a random height, with 55 life and 120
 * attack, far more than the fly.
 */
package org.privorio.mrganjaman.enemies;

import org.privorio.mrganjaman.BaseActivity;
import org.privorio.mrganjaman.SoundManager;

public class EnemyBird extends EnemyFlying {
		
	public EnemyBird(BaseActivity activity, EnemyData data) {
		super(activity,data);			
		
		mStartX = mX = data.mX;
		// Start height is random from 80 up to, but not including, 280; data.mY is not used.
		mStartY = mY = (float) (Math.random() * 200 + 80 );
		
		AddEnemySound(SoundManager.getInstance().mBirdScream1Sound);
		AddEnemySound(SoundManager.getInstance().mBirdScream2Sound);
		AddEnemySound(SoundManager.getInstance().mBirdScream3Sound);
		
		mLeafPosX = 62;
		mLeafPosY = 9;
		mLife = 55;
		mSpeed = 30.0f;
		mAttackPower = 120.0f;
		mTexture = GetEnemyTextureName();
		Create();
		SetEnemyAnimateSpeed(100);
	}
	
	public static String GetEnemyTextureName(){
		return "txBird";
	}

}
