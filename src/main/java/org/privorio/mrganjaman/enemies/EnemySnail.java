/*
 * A slow, heavy ground enemy: 110 life and 150 attack, the highest of these enemies, with speed 11
 * and a 300 ms animation.
 */
package org.privorio.mrganjaman.enemies;

import org.privorio.mrganjaman.BaseActivity;
import org.privorio.mrganjaman.SoundManager;

public class EnemySnail extends EnemyGround {
	
	public EnemySnail(BaseActivity activity, EnemyData data) {
		super(activity,data);			
		
		mStartX = mX = data.mX;
		mStartY = mY = data.mY;
		
	
		AddEnemySound(SoundManager.getInstance().mBugScream1Sound);
		AddEnemySound(SoundManager.getInstance().mBugScream2Sound);
		AddEnemySound(SoundManager.getInstance().mBugScream3Sound);
		
		mLeafPosX = 28;
		mLeafPosY = 3;
		mLife = 110;
		mSpeed = 11.0f;
		mAttackPower = 150.0f;
		mTexture = GetEnemyTextureName();
		// Runs after the stats are set because Create reads them, and before the animation speed,
		// which needs the sprite.
		Create();
		SetEnemyAnimateSpeed(300);
	}
	
	public static String GetEnemyTextureName(){
		return "txSnail";
	}
	
}
