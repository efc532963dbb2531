package org.privorio.mrganjaman.extensions;

import android.content.Context;
import android.content.SharedPreferences;

public class LevelSystem {

    /**
     * Each player may skip at most this many levels in total.
     */
    private static final int levelSkipCount = 2;

    private static final String gamePrefString = "game";
    private static final String gamePrefLevelValueString = "level";
    private static final String gamePrefLevelSkippedString = "skipped";

    /**
     * @param context of Game
     * @return returning value of max level reachable
     */
    public static int GetMaxLevel(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(gamePrefString,
                Context.MODE_PRIVATE);
        // With nothing stored, level 1 is the highest reachable.
        return prefs.getInt(gamePrefLevelValueString, 1);
    }

    /**
     * @param context of game
     * @param level   the new value for max reachable level
     */
    public static void SetLevel(Context context, int level) {
        final SharedPreferences p = context.getSharedPreferences(gamePrefString,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor e = p.edit();
        e.putInt(gamePrefLevelValueString, level);
        e.commit();
    }

    /**
     * setting the new level value (max reachable level), when the new level is not higher than
     * the max level nothing will be changed
     *
     * @param context of game
     * @param level   the level that should be set as new value
     * @return return +1 of given level
     */
    public static int GoToNextLevel(Context context, int level) {
        final int maxLevel = GetMaxLevel(context);
        if (maxLevel < level + 1) {
            // set new level
            SetLevel(context, level + 1);
        }
        return level + 1;
    }

    /**
     * Unlocks the next level and uses up one skip; returns false and changes nothing once the skip
     * allowance is used.
     */
    public static boolean SkipLevel(Context context, int level) {
        if (CanSkipLevel(context)) {
            GoToNextLevel(context, level);
            final SharedPreferences prefs = context.getSharedPreferences(gamePrefString,
                    Context.MODE_PRIVATE);
            final int skippedLevel = prefs.getInt(gamePrefLevelSkippedString, 0);
            SharedPreferences.Editor e = prefs.edit();
            e.putInt(gamePrefLevelSkippedString, skippedLevel + 1);
            e.commit();
            return true;
        }
        return false;
    }

    public static boolean CanSkipLevel(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(gamePrefString,
                Context.MODE_PRIVATE);
        final int skippedAmount = prefs.getInt(gamePrefLevelSkippedString, 0);
        // With 2 allowed, skips succeed while the stored count is 0 or 1.
        return levelSkipCount > skippedAmount;
    }
}
