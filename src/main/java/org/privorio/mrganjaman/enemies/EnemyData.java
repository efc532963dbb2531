/*
 * One scheduled spawn: when it appears, its type, its position and its repeat interval.
 */
package org.privorio.mrganjaman.enemies;

public class EnemyData {
	//type = ant / redant / bird / fly / snail
	public long mTime; //Time when object appears
	public String mType;
	public int mX;
	public int mY;
	public long mRepeatTime;

	/**
	 * The copy lets the manager rewrite mTime on repeats while the level's own records stay
	 * unchanged.
	 */
	public EnemyData(EnemyData enemyData){
		mTime = enemyData.mTime;
		mRepeatTime = enemyData.mRepeatTime;
		mType = enemyData.mType;
		mX = enemyData.mX;
		mY = enemyData.mY;
	}

	public EnemyData(long time, long repeatTime, String type, int x, int y) {
		mTime = time;
		mRepeatTime = repeatTime;
		mType = type;
		mX = x;
		mY = y;
	}
}
