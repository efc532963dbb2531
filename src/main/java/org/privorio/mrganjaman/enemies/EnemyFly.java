/*
 * A small, fast flying enemy with one sound and a random start height from 80 up to 380.
 */
package org.privorio.mrganjaman.enemies;

import org.privorio.mrganjaman.BaseActivity;
import org.privorio.mrganjaman.SoundManager;

public class EnemyFly extends EnemyFlying {
		
	public EnemyFly(BaseActivity activity, EnemyData data) {
		super(activity,data);			

		mStartX = mX = data.mX;
		mStartY = mY = (float) (Math.random() * 300 + 80 );
		
		AddEnemySound(SoundManager.getInstance().mBugScream2Sound);
		
		mLeafPosX = -10;
		mLeafPosY = 13;
		mLife = 14;
		mSpeed = 38.0f;
		mAttackPower = 22.0f;
		mTexture = GetEnemyTextureName();
		Create();
		// 20 ms per frame, the fastest animation of the enemies here.
		SetEnemyAnimateSpeed(20);
	}
	
	public static String GetEnemyTextureName(){
		return "txFly";
	}

}
