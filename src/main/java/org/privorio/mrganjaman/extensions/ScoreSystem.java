/*
 * Process-wide score holder: one instance accumulates points for the current level and saves
 * per-level best scores in the "Score" preferences under "lvl" plus the level number. delInstance
 * drops it, so the next getInstance starts again from five times LevelValues.mEndScore, read at
 * that moment.
 */
package org.privorio.mrganjaman.extensions;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import org.privorio.mrganjaman.levelloader.LevelValues;

public class ScoreSystem {
    private static ScoreSystem instance = null;
    private float mScore = LevelValues.mEndScore * 5;
    private long mTime = System.currentTimeMillis();

    public static ScoreSystem getInstance() {
        if (instance == null) {
            instance = new ScoreSystem();
        }
        return instance;
    }

    public static void delInstance() {
        if (instance != null) {
            instance = null;
        }
    }

    private ScoreSystem() {
    }

    public void AddScore(float points) {
        mScore = mScore + points;
        // The score never drops below zero: 10 plus -25 gives 0.
        if (mScore < 0)
            mScore = 0;
    }

    public float GetScore() {
        return mScore;
    }

    public int GetLevelsScore(Activity activity, int level) {
        int score = 0;
        // Sums stored bests for levels 1 through level; levels with no saved score count as 0.
        for (int i = 1; i <= level; i++) {
            score += GetLevelScore(activity, i);
        }
        return score;

    }

    public int SaveBestScore(Activity activity, int level) {
        // The fraction is dropped; the returned value is this run's score even when it is not a
        // new best.
        int score = (int) GetScore();
        SharedPreferences prefs = activity.getSharedPreferences("Score",
                Context.MODE_PRIVATE);

        int highscore = prefs.getInt("lvl" + level, 0);
        if (score > highscore) {
            SharedPreferences.Editor e = prefs.edit();
            e.putInt("lvl" + level, score);
            e.commit();
        }
        return score;
    }

    public int GetLevelScore(Activity activity, int level) {
        SharedPreferences prefs = activity.getSharedPreferences("Score",
                Context.MODE_PRIVATE);

        return prefs.getInt("lvl" + level, 0);
    }
}
