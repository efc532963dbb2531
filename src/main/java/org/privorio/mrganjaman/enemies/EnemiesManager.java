package org.privorio.mrganjaman.enemies;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.privorio.mrganjaman.BaseActivity;
import org.privorio.mrganjaman.Ticker;
import org.privorio.mrganjaman.entities.PlantEntity;

/**
 * Spawns enemies from a time-sorted schedule and updates or removes live ones. All state is static
 * and shared until clearEnemies.
 */
public class EnemiesManager {

	private static List<EnemyData> liveEnemyData = new ArrayList<EnemyData>();
	private static List<Enemy> enemyElement = new ArrayList<Enemy>();
	private static long lastAddedTime;

	public static void LoadEnemy(BaseActivity activity) {
		// Copies each record so rescheduling repeats never changes the activity's level data.
		for (EnemyData enemyData : activity.enemyData){
			liveEnemyData.add(new EnemyData(enemyData));
		}
		
		Collections.sort(liveEnemyData, new EnemyDataSorterByTime());
		
		lastAddedTime = 0;
	}

	public static List<Enemy> GetEnemyElements() {
		return enemyElement;
	}

	public static void clearEnemies() {
		liveEnemyData.clear();
		enemyElement.clear();
		lastAddedTime = 0;
	}
	
	public static void LoadEnemyTexture(BaseActivity activity, String type) {
		String textureName = "";
		if(type.compareToIgnoreCase("bird") == 0) textureName = EnemyBird.GetEnemyTextureName();
		else if(type.compareToIgnoreCase("snail") == 0) textureName = EnemySnail.GetEnemyTextureName();
		else if(type.compareToIgnoreCase("fly") == 0) textureName = EnemyFly.GetEnemyTextureName();
		else if(type.compareToIgnoreCase("redant") == 0) textureName = EnemyRedAnt.GetEnemyTextureName();
		else textureName = EnemyAnt.GetEnemyTextureName();
		
		activity.getTextureDataContainer().SetTextureToLoad(textureName);
	}
	
	
	
	public static void UpdateEnemies(BaseActivity activity, PlantEntity plantEntity, float pSecondsElapsed) {
		
		// Only index 0 may spawn, and at most once per 1000 ms, so due enemies queue up instead of
		// appearing together.
		for (int i = 0; i < liveEnemyData.size(); i++) {
			EnemyData enemyData = liveEnemyData.get(i);
						
			if(Ticker.hasPassed(activity.mGameStartTime,enemyData.mTime)){
				// New enemy
				if(i == 0 && (Ticker.getTime() - lastAddedTime > 1000)){
					Enemy enemy = null;
					if(enemyData.mType.compareToIgnoreCase("bird") == 0) enemy = new EnemyBird(activity,enemyData);
					else if(enemyData.mType.compareToIgnoreCase("snail") == 0) enemy = new EnemySnail(activity,enemyData);
					else if(enemyData.mType.compareToIgnoreCase("fly") == 0) enemy = new EnemyFly(activity,enemyData);
					else if(enemyData.mType.compareToIgnoreCase("redant") == 0) enemy = new EnemyRedAnt(activity,enemyData);
					else  enemy = new EnemyAnt(activity,enemyData);
					
					enemyElement.add(enemy );
					// Removing index 0 shifts the list while i keeps counting, so the next record
					// is skipped on this pass.
					liveEnemyData.remove(0);
					
					lastAddedTime = Ticker.getTime();
				
					//Would be repeated, reschedule the same record
					if(enemyData.mRepeatTime > 0){
						// The next spawn time is relative to game start: now minus start plus
						// repeat. For example, at 30000 ms with repeat 5000, the new mTime is 35000.
						// Only a record that spawned is rescheduled; one still waiting keeps its
						// place in the queue.
						enemyData.mTime = Ticker.getTime() - activity.mGameStartTime + enemyData.mRepeatTime;		
						liveEnemyData.add(enemyData);
						Collections.sort(liveEnemyData, new EnemyDataSorterByTime());
					}
				}
			}
		}
					
		for (int i = 0; i < enemyElement.size(); i++) {
			if(enemyElement.get(i).mOld){
				activity.getScene().detachChild(enemyElement.get(i).mAnimatedSprite);
				// After removal the next enemy shifts into index i and is skipped until the next
				// frame.
				enemyElement.remove(i);
			}else{
				enemyElement.get(i).Update(plantEntity,pSecondsElapsed);
			}
        } 
		
	}
}
