/*
 * A ground enemy placed at the schedule's x and y, with 30 life, speed 25, attack 51 and three bug
 * sounds.
 */
package org.privorio.mrganjaman.enemies;

import org.privorio.mrganjaman.BaseActivity;
import org.privorio.mrganjaman.SoundManager;

public class EnemyAnt extends EnemyGround {
		
	public EnemyAnt(BaseActivity activity, EnemyData data) {
		super(activity,data);			

		mStartX = mX = data.mX;
		mStartY = mY = data.mY;
		
		AddEnemySound(SoundManager.getInstance().mBugScream1Sound);
		AddEnemySound(SoundManager.getInstance().mBugScream2Sound);
		AddEnemySound(SoundManager.getInstance().mBugScream3Sound);
		
		mLeafPosX = 12;
		mLeafPosY = 4;
		mLife = 30;
		mSpeed = 25.0f;
		mAttackPower = 51.0f;
		mTexture = GetEnemyTextureName();
		// Runs after the fields above because Create reads them; SetEnemyAnimateSpeed must follow,
		// since it needs the sprite.
		Create();
		SetEnemyAnimateSpeed(100);
	}
	
	public static String GetEnemyTextureName(){
		return "txAnt";
	}

	
	
}
