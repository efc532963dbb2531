/*
 * Holds the settings of the current level in static fields, which MyLevelLoader fills on load and
 * writes back on save.
 */
package org.privorio.mrganjaman.levelloader;

public final class LevelValues {
	public static int mMapWidth;
	public static int mMapHeight;
	public static int mAdPosition;
	public static String mTipTitle;
	public static String mTipMessage;
	public static float mStartScore;
	public static float mEndScore;
}
