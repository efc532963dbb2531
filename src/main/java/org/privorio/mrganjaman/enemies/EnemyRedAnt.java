/*
 * A tougher, faster ant with 46 life, speed 35 and attack 72, compared with 30, 25 and 51 for the
 * plain ant.
 */
package org.privorio.mrganjaman.enemies;

import org.privorio.mrganjaman.BaseActivity;
import org.privorio.mrganjaman.SoundManager;

public class EnemyRedAnt extends EnemyGround {
	
	public EnemyRedAnt(BaseActivity activity, EnemyData data) {
		super(activity,data);			
		
		mStartX = mX = data.mX;
		mStartY = mY = data.mY;
		
	
		AddEnemySound(SoundManager.getInstance().mBugScream1Sound);
		AddEnemySound(SoundManager.getInstance().mBugScream2Sound);
		AddEnemySound(SoundManager.getInstance().mBugScream3Sound);
		
		mLeafPosX = 12;
		mLeafPosY = 4;
		mLife = 46;
		mSpeed = 35.0f;
		mAttackPower = 72.0f;
		mTexture = GetEnemyTextureName();
		// Runs after the fields above because Create reads them.
		Create();
		SetEnemyAnimateSpeed(100);
	}
	
	public static String GetEnemyTextureName(){
		return "txRedAnt";
	}
	
}
