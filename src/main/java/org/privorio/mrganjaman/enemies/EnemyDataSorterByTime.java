/*
 * Orders spawn records by ascending mTime, so the earliest spawn comes first.
 */
package org.privorio.mrganjaman.enemies;

import java.util.Comparator;

public class EnemyDataSorterByTime implements Comparator<EnemyData> {
	@Override
	public int compare(EnemyData first, EnemyData second) {
		return (int)first.mTime - (int)second.mTime;
	}
}
