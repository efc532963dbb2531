/*
 * Runs the level menu under Robolectric and checks what it shows and does for the progress saved
 * in shared preferences. Each test seeds the "game", "Score" or default preferences before opening
 * the menu through Screens.start, so the menu reads them while it sets up its scene. The helpers
 * find boxes and stars by shape and position and drive touches and main-Looper time through
 * Screens, and the last two tests call LevelSystem and ScoreSystem directly.
 */
package org.privorio.mrganjaman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.privorio.mrganjaman.Screens.idle;
import static org.privorio.mrganjaman.Screens.nextStarted;
import static org.privorio.mrganjaman.Screens.tap;
import static org.privorio.mrganjaman.Screens.text;
import static org.privorio.mrganjaman.Screens.touch;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.privorio.mrganjaman.extensions.LevelSystem;
import org.privorio.mrganjaman.extensions.ScoreSystem;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The jobs of the level menu, and the level progress calls on the preferences it reads. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {
	private final Context context = RuntimeEnvironment.getApplication();

	private MainMenuActivity openMenu() {
		return Screens.start(MainMenuActivity.class, new Intent(Intent.ACTION_MAIN).setClass(context, MainMenuActivity.class));
	}

	/**
	 * Each score goes under "lvl" plus its 1-based level in the "Score" file, so saveScores(80000,
	 * 79999) writes lvl1 = 80000 and lvl2 = 79999, and commit() stores them before the menu opens.
	 */
	private void saveScores(final int... pScores) {
		final SharedPreferences.Editor editor = context.getSharedPreferences("Score", Context.MODE_PRIVATE).edit();
		for (int i = 0; i < pScores.length; i++) {
			editor.putInt("lvl" + (i + 1), pScores[i]);
		}
		editor.commit();
	}

	/** The level boxes, in level order: the scene's sprites that hold a number or a lock. */
	private static List<Sprite> boxes(final Scene pScene) {
		final List<Sprite> boxes = new ArrayList<Sprite>();
		for (int i = 0; i < pScene.getChildCount(); i++) {
			// A box is the only kind of sprite here with exactly one child, its number text or
			// lock, so childless star sprites are skipped; the list keeps attach order, which the
			// tests take as level order.
			if (pScene.getChild(i) instanceof Sprite && pScene.getChild(i).getChildCount() == 1) {
				boxes.add((Sprite) pScene.getChild(i));
			}
		}
		return boxes;
	}

	private static int stars(final Scene pScene, final Sprite pBox) {
		int stars = 0;
		for (int i = 0; i < pScene.getChildCount(); i++) {
			final Entity child = pScene.getChild(i);
			// A star is a childless scene entity exactly 112 right of the box and strictly between
			// its top and 100 below it; for a box at (25, 10) that means x = 137 and 10 < y < 110.
			if (child.getChildCount() == 0 && child.getX() == pBox.getX() + 112 && child.getY() > pBox.getY() && child.getY() < pBox.getY() + 100) {
				stars++;
			}
		}
		return stars;
	}

	private static void drag(final MainMenuActivity pMenu, final float pX, final float pFromY, final float pToY) {
		touch(pMenu, MotionEvent.ACTION_DOWN, pX, pFromY);
		// Moves go in 10-pixel steps with 20 ms of Looper time each, so the engine ticks between
		// them; 300 to 230 sends seven moves, at 290 down to 230, before the up.
		final float step = pToY > pFromY ? 10 : -10;
		for (float y = pFromY + step; step > 0 ? y <= pToY : y >= pToY; y += step) {
			touch(pMenu, MotionEvent.ACTION_MOVE, pX, y);
			idle(20);
		}
		touch(pMenu, MotionEvent.ACTION_UP, pX, pToY);
	}

	@Test
	public void theMenuShowsOpenAndLockedLevelsTheirStarsAndTheTotalScore() {
		context.getSharedPreferences("game", Context.MODE_PRIVATE).edit().putInt("level", 4).commit();
		saveScores(80000, 79999, 40000, 39999, 99999);
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("soundEnable", 0).commit();
		final MainMenuActivity menu = openMenu();
		final Scene scene = menu.getEngine().getScene();
		final List<Sprite> boxes = boxes(scene);
		assertEquals(20, boxes.size());
		for (int level = 1; level <= 20; level++) {
			final Entity mark = boxes.get(level - 1).getChild(0);
			assertEquals("level " + level, level <= 4, mark instanceof Text);
			if (level <= 4) {
				assertEquals(String.valueOf(level), ((Text) mark).getText());
			}
		}
		// Columns are 154 apart from x = 25 and rows 120 apart from y = 10, so the fifth box is at
		// x = 641 and the twentieth, in the fourth row, is at y = 370.
		assertEquals(25 + 154 * 4, boxes.get(4).getX(), 0.01f);
		assertEquals(10 + 120 * 3, boxes.get(19).getY(), 0.01f);
		// 80000 gives three stars but 79999 two, and 40000 one but 39999 none; locked level 5
		// still shows three for its stored score, and level 6, with nothing stored, none.
		final int[] expected = { 3, 2, 1, 0, 3, 0 };
		for (int i = 0; i < expected.length; i++) {
			assertEquals("level " + (i + 1), expected[i], stars(scene, boxes.get(i)));
		}
		// Level 5 is locked, so its score is not in the total.
		assertEquals("Total score: " + (80000 + 79999 + 40000 + 39999), text(menu.getEngine().getCamera().getHUD(), "Total score").getText());
		assertEquals(0, menu.getSoundManager().getMasterVolume(), 0.001f);
	}

	@Test
	public void draggingScrollsTheGridWithinItsLimitAndEasesToARow() {
		final MainMenuActivity menu = openMenu();
		// Dragging up by 70 moves the camera down by 70; after easing it rests at 80, a further
		// drag up leaves it there, and a 50-pixel drag down then waiting brings it back to 0.
		drag(menu, 400, 300, 230);
		assertEquals(70, menu.getEngine().getCamera().getMinY(), 0.01f);
		idle(2000);
		assertEquals(80, menu.getEngine().getCamera().getMinY(), 0.01f); // the last row is in view
		drag(menu, 400, 300, 250);
		assertEquals(80, menu.getEngine().getCamera().getMinY(), 0.01f);
		drag(menu, 400, 200, 250);
		idle(2000);
		assertEquals(0, menu.getEngine().getCamera().getMinY(), 0.01f);
	}

	@Test
	public void aTapOnAnOpenLevelOpensItAndNothingElseDoes() {
		context.getSharedPreferences("game", Context.MODE_PRIVATE).edit().putInt("level", 2).commit();
		final MainMenuActivity menu = openMenu();
		// A tap on a locked box and a drag that ends on an open one must both start nothing.
		tap(menu, 388, 60); // level 3, locked
		drag(menu, 234, 100, 50); // ends on level 2
		idle(2000);
		assertNull(nextStarted(menu));
		assertFalse(menu.isFinishing());

		tap(menu, 234, 60);
		final Intent game = nextStarted(menu);
		assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
		assertEquals(2, game.getIntExtra("level", 0));
		assertTrue(menu.isFinishing());
	}

	@Test
	public void theExitButtonClosesTheMenu() {
		final MainMenuActivity menu = openMenu();
		tap(menu, 750, 437);
		assertTrue(menu.isFinishing());
		assertNull(nextStarted(menu));
	}

	@Test
	public void levelProgressUnlocksOnlyUpwardAndAllowsTwoSkips() {
		// Fresh preferences give level 1; GoToNextLevel returns the next level but only raises the
		// maximum, so after reaching 4, finishing level 1 returns 2 and keeps 4.
		assertEquals(1, LevelSystem.GetMaxLevel(context));
		assertEquals(4, LevelSystem.GoToNextLevel(context, 3));
		assertEquals(4, LevelSystem.GetMaxLevel(context));
		assertEquals(2, LevelSystem.GoToNextLevel(context, 1));
		assertEquals(4, LevelSystem.GetMaxLevel(context));
		assertTrue(LevelSystem.SkipLevel(context, 4));
		assertTrue(LevelSystem.SkipLevel(context, 5));
		assertFalse(LevelSystem.CanSkipLevel(context));
		assertFalse(LevelSystem.SkipLevel(context, 6));
		assertEquals(6, LevelSystem.GetMaxLevel(context));
		LevelSystem.SetLevel(context, 9);
		final MainMenuActivity menu = openMenu();
		assertTrue(boxes(menu.getEngine().getScene()).get(8).getChild(0) instanceof Text);
		assertFalse(boxes(menu.getEngine().getScene()).get(9).getChild(0) instanceof Text);
	}

	@Test
	public void onlyAHigherScoreReplacesTheBestOne() {
		final MainMenuActivity menu = openMenu();
		ScoreSystem.delInstance();
		final ScoreSystem score = ScoreSystem.getInstance();
		// Setting the running score to exactly 300 whatever the singleton held; SaveBestScore
		// returns that running score, while the stored best changes only when it is higher.
		score.AddScore(300 - score.GetScore());
		assertEquals(300, score.SaveBestScore(menu, 7));
		score.AddScore(-100);
		assertEquals(200, score.SaveBestScore(menu, 7));
		assertEquals(300, score.GetLevelScore(menu, 7));
		score.AddScore(150);
		score.SaveBestScore(menu, 7);
		assertEquals(350, score.GetLevelScore(menu, 7));
	}
}
