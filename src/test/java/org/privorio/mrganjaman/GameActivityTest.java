/*
 * Plays GameActivity through the Screens helpers, idling the main looper for given milliseconds to
 * let game time pass. It checks what the scene, the HUD, sounds, toasts, saved preferences and
 * started intents show. Tests start a level with startGame, touch or tap at screen points, wait
 * for the end with waitForEnd, then tap one of the end popup's three buttons. The plant is read
 * through EntityFactory's static field and the enemies through EnemiesManager's static list.
 */
package org.privorio.mrganjaman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.privorio.mrganjaman.Screens.idle;
import static org.privorio.mrganjaman.Screens.nextStarted;
import static org.privorio.mrganjaman.Screens.startGame;
import static org.privorio.mrganjaman.Screens.tap;
import static org.privorio.mrganjaman.Screens.text;
import static org.privorio.mrganjaman.Screens.touch;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.privorio.mrganjaman.enemies.EnemiesManager;
import org.privorio.mrganjaman.enemies.Enemy;
import org.privorio.mrganjaman.entities.EntityFactory;
import org.privorio.mrganjaman.entities.GroundEntity;
import org.privorio.mrganjaman.entities.PlantEntity;
import org.privorio.mrganjaman.extensions.MovingParticleSystem;
import org.privorio.mrganjaman.hud.TurboControl;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The jobs of the game screen, played through GameActivity as a user plays them. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
	/**
	 * Water aimed at this point lands on the level 1 plant.
	 */
	private static final float PLANT_AIM_X = 500, PLANT_AIM_Y = 380;
	/** Water aimed here lands far right of the plant, on the enemies' way in. */
	private static final float ENEMY_AIM_X = 700, ENEMY_AIM_Y = 300;

	@Before
	public void freshStatics() {
		// Turbo time and the message counter are static, so each test resets them instead of
		// inheriting what an earlier test left; the tip test expects the counter at 0.
		TurboControl.mTurboCounterRunnedSec = 0;
		MainMenuActivity.mGameMessageCounter[1] = 0;
	}

	private static PlantEntity plant() {
		return EntityFactory.mPlantEntity;
	}

	private static Text turboText(final GameActivity pGame) {
		// HUD child 2 is the turbo button, and its first child is its text: a count of seconds
		// down from 60, or T when turbo is ready.
		return (Text) pGame.getHUD().getChild(2).getChild(0);
	}

	private static MovingParticleSystem smoke(final GameActivity pGame) {
		final Scene scene = pGame.getScene();
		for (int i = 0; i < scene.getChildCount(); i++) {
			final Entity child = scene.getChild(i);
			// Finds the player's sprite by its txBall tiled texture. Its first child is the smoke
			// particle system, which spawns only while turbo runs.
			if (child instanceof AnimatedSprite && ((AnimatedSprite) child).getTextureRegion() == pGame.getTextureContainer().GetTiledTextureByName("txBall")) {
				return (MovingParticleSystem) child.getChild(0);
			}
		}
		throw new AssertionError("no player sprite");
	}

	private static void waitForEnd(final GameActivity pGame, final int pMaxSeconds) {
		// Idles one second at a time until gameEnd is set or pMaxSeconds have passed.
		for (int i = 0; i < pMaxSeconds && !pGame.gameEnd; i++) {
			idle(1000);
		}
		idle(1200); // the popup slides in for a second, then shows its buttons
	}

	private static String popupTitle(final GameActivity pGame) {
		// The popup is the scene's child scene, and its fifth child is the title text.
		return ((Text) pGame.getScene().getChildScene().getChild(4)).getText();
	}

	/**
	 * The three popup buttons share one row at y 280: menu on the left, retry in the middle, next
	 * on the right.
	 */
	private static void tapMenu(final GameActivity pGame) { tap(pGame, 250, 280); }
	private static void tapRetry(final GameActivity pGame) { tap(pGame, 400, 280); }
	private static void tapNext(final GameActivity pGame) { tap(pGame, 550, 280); }

	@Test
	public void startShowsTheLevelWithItsHudAndTheTipOnTheFirstTwoStarts() {
		final GameActivity game = startGame(1);
		assertSame(game.getScene(), smoke(game).getParent().getParent()); // the player
		assertSame(game.getScene(), plant().mSprite.getParent());
		assertEquals(2, plant().mSprite.getChildCount()); // life and score bars
		assertSame(game.getScene(), ((GroundEntity) game.mEntity.get(0)).mSprite.getParent());
		assertNotNull(text(game.getHUD(), "FPS:"));
		assertEquals("60", turboText(game).getText());
		// The start text is not there at once. It appears after 100 ms below y 300, rises to y 150
		// by 3.1 s, and fades.
		assertNull(text(game.getScene(), "Start level"));
		idle(100);
		final Text start = text(game.getScene(), "Start level 1");
		assertTrue(start.getY() > 300);
		assertNotNull(text(game.getHUD(), "Score: "));
		idle(3000);
		assertEquals(150, start.getY(), 0.01f);
		assertTrue(start.getAlpha() < 1); // and fades
		// By then the turbo count has gone from 60 down to 56.
		assertEquals("56", turboText(game).getText());
		// The tip is shown as a custom toast whose view holds a title view and a message view.
		final TextView title = ShadowToast.getLatestToast().getView().findViewById(R.id.tvTitleToast);
		final TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.tvTextToast);
		assertEquals("Water the plant", title.getText().toString());
		assertTrue(message.getText().toString().startsWith("Touch the ground"));

		// Two more starts of level 1 bring the toast count to only 2: the tip shows on the first
		// two starts and not on the third.
		startGame(1);
		startGame(1);
		assertEquals(2, ShadowToast.shownToastCount());
	}

	@Test
	public void aTouchBelowTheLineAimsTheWaterAndTheWaterGrowsThePlant() {
		final GameActivity game = startGame(1);
		idle(100);
		touch(game, MotionEvent.ACTION_DOWN, 300, 120);
		assertFalse(game.firstClick); // above y 160 the hose does not aim
		// A finger down below the line starts the water sound and shows the target sprite. The
		// target is drawn 16 left of the finger, at 484 for x 500.
		touch(game, MotionEvent.ACTION_DOWN, 600, 300);
		assertTrue(SoundManager.getInstance().mWaterSound.isPlaying());
		assertTrue(game.getPlayer().mTargetSprite.isVisible());
		touch(game, MotionEvent.ACTION_MOVE, PLANT_AIM_X, PLANT_AIM_Y);
		assertEquals(PLANT_AIM_X - 16, game.getPlayer().mTargetSprite.getX(), 0.01f);
		touch(game, MotionEvent.ACTION_UP, PLANT_AIM_X, PLANT_AIM_Y);
		// The plant's second child is the score bar, 0 wide while the score is at the start score.
		final Rectangle scoreBar = (Rectangle) plant().mSprite.getChild(1);
		assertEquals(0, scoreBar.getWidth(), 0.01f);
		idle(4000);
		// Four seconds of water lift the score past 60, and the bar width is the score percentage
		// times the plant's width.
		assertTrue(plant().GetScore() > 60);
		assertEquals(plant().GetScorePercentage() * plant().getWidth(), scoreBar.getWidth(), 0.01f);
		assertFalse(plant().mFullScoreAlert);
		// Watered to the end, the plant reaches the end score 100, which sets the full-score flag.
		waitForEnd(game, 20);
		assertEquals(100, plant().GetScore(), 0.01f);
		assertTrue(plant().mFullScoreAlert); // the win sound played
	}

	@Test
	public void enemiesComeOnScheduleBiteThePlantOnceAndTurnBackWithALeaf() {
		final GameActivity game = startGame(1);
		// The first ant comes between 4.9 and 5.9 s after the start and walks left 25 a second.
		idle(4900);
		assertTrue(EnemiesManager.GetEnemyElements().isEmpty());
		idle(1000);
		final Enemy ant = EnemiesManager.GetEnemyElements().get(0);
		final float x = ant.mAnimatedSprite.getX();
		idle(1000);
		assertEquals(x - 25, ant.mAnimatedSprite.getX(), 1f);
		// About 16 s later it has bitten the plant once for 51, shown as a -51% bubble. It then
		// turns, carries a leaf as a second child, and walks right 25 a second without biting
		// again.
		idle(16000);
		assertEquals(100 - 51, plant().GetLife(), 0.01f);
		final Text bubble = text(game.getScene(), "-51%");
		assertEquals(1, bubble.getRed(), 0.001f); // a red bubble, in the 0-1 range
		assertEquals(0, bubble.getGreen(), 0.001f);
		assertTrue(ant.mAnimatedSprite.isFlippedHorizontal());
		assertEquals(2, ant.mAnimatedSprite.getChildCount()); // life bar and leaf
		final float back = ant.mAnimatedSprite.getX();
		idle(1000);
		assertEquals(back + 25, ant.mAnimatedSprite.getX(), 1f);
		assertEquals(100 - 51, plant().GetLife(), 0.01f);
	}

	@Test
	public void waterHurtsAnEnemyUntilItFleesAndIsRemovedOffScreen() {
		final GameActivity game = startGame(1);
		idle(100);
		// One tap keeps the water on the ants' way in. By 7 s the first ant has taken water and
		// its life bar is narrower than its sprite.
		tap(game, ENEMY_AIM_X, ENEMY_AIM_Y);
		idle(6000);
		final Enemy ant = EnemiesManager.GetEnemyElements().get(0);
		final float fullWidth = ant.mAnimatedSprite.getWidth();
		idle(1000);
		assertTrue(ant.mEnemyLifeRect.getWidth() < fullWidth);
		// Waits up to 5 s more for the ant to turn, which happens once its life bar is empty.
		for (int i = 0; i < 10 && !ant.mAnimatedSprite.isFlippedHorizontal(); i++) {
			idle(500);
		}
		assertEquals(0, ant.mEnemyLifeRect.getWidth(), 0.01f);
		// Three seconds later the ant is off screen, detached from the scene and dropped from the
		// enemy list, and the plant was never bitten.
		idle(3000);
		assertNull(ant.mAnimatedSprite.getParent());
		assertFalse(EnemiesManager.GetEnemyElements().contains(ant));
		assertEquals(100, plant().GetLife(), 0.01f);
	}

	@Test
	public void winningSavesTheScoreUnlocksTheNextLevelAndItsPopupRetriesOrGoesOn() {
		final GameActivity game = startGame(1);
		idle(100);
		// A single tap keeps the water on the plant until the level is won.
		tap(game, PLANT_AIM_X, PLANT_AIM_Y);
		waitForEnd(game, 20);
		assertEquals("Congratulation", popupTitle(game));
		assertFalse(game.getEngine().isRunning());
		// The level score, between 400 and 500 here, is saved under lvl1 in the Score preferences,
		// and level 2 is unlocked in the game preferences.
		final int score = game.getSharedPreferences("Score", Context.MODE_PRIVATE).getInt("lvl1", 0);
		assertTrue(score > 400 && score < 500);
		assertEquals(2, game.getSharedPreferences("game", Context.MODE_PRIVATE).getInt("level", 1));

		// Retry closes the popup, shows the HUD, restarts the engine, and puts the plant back at
		// the start score 50.
		tapRetry(game);
		assertFalse(game.getScene().hasChildScene());
		assertTrue(game.getHUD().isVisible());
		assertTrue(game.getEngine().isRunning());
		assertEquals(50, plant().GetScore(), 0.01f);

		tap(game, PLANT_AIM_X, PLANT_AIM_Y);
		waitForEnd(game, 20);
		// Next starts GameActivity for level 2 and finishes this one.
		tapNext(game);
		assertEquals(2, nextStarted(game).getIntExtra("level", 0));
		assertTrue(game.isFinishing());
	}

	@Test
	public void losingShowsFailedAndItsNextReplaysTheLevel() {
		final GameActivity game = startGame(1);
		// Left alone, the ants bite the plant until its life is below 0, which ends the game as
		// Failed.
		waitForEnd(game, 40);
		assertTrue(plant().GetLife() < 0);
		assertEquals("Failed", popupTitle(game));
		// A loss unlocks nothing: the saved level stays 1, and Next starts level 1 again.
		assertEquals(1, game.getSharedPreferences("game", Context.MODE_PRIVATE).getInt("level", 1));
		tapNext(game);
		final Intent next = nextStarted(game);
		assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1, next.getIntExtra("level", 0));
	}

	@Test
	public void backOrMenuPausesTheGameAndThePopupResumesRestartsOrLeaves() {
		final GameActivity game = startGame(1);
		idle(2000);
		// Back is consumed, and once the popup has slid in the game is paused: the engine is
		// stopped and the HUD hidden.
		assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		idle(1200);
		assertEquals("Pause", popupTitle(game));
		assertFalse(game.getEngine().isRunning());
		assertFalse(game.getHUD().isVisible());
		// The HUD text reads Score: followed by the number, and substring(7) skips those seven
		// characters.
		final float score = Float.parseFloat(text(game.getHUD(), "Score: ").getText().substring(7));
		// Five paused seconds cost no score: after Next resumes play, the score is within 1 of the
		// value read before the pause.
		idle(5000);
		tapNext(game);
		assertTrue(game.getEngine().isRunning());
		assertFalse(game.getScene().hasChildScene());
		assertTrue(game.getHUD().isVisible());
		idle(100);
		assertEquals(score, Float.parseFloat(text(game.getHUD(), "Score: ").getText().substring(7)), 1);

		// Menu opens the same popup, and Retry restarts the level at the full 500.
		game.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		idle(1200);
		tapRetry(game);
		assertTrue(game.getEngine().isRunning());
		idle(100);
		assertEquals("Score: 500", text(game.getHUD(), "Score: ").getText());

		// Back and then the menu button start MainMenuActivity and finish the game.
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle(1200);
		tapMenu(game);
		assertEquals(MainMenuActivity.class.getName(), nextStarted(game).getComponent().getClassName());
		assertTrue(game.isFinishing());
	}

	@Test
	public void theSoundButtonSwitchesSoundAndKeepsTheChoice() {
		final GameActivity game = startGame(1);
		final AnimatedSprite button = (AnimatedSprite) game.getHUD().getChild(1);
		// The sound button is HUD child 1, tapped at 776, 74. Tile 0 and master volume 0.5 mean
		// sound is on.
		assertEquals(0, button.getCurrentTileIndex());
		assertEquals(0.5f, game.getSoundManager().getMasterVolume(), 0.001f);
		tap(game, 776, 74);
		assertEquals(1, button.getCurrentTileIndex());
		assertEquals(0, game.getSoundManager().getMasterVolume(), 0.001f);
		assertEquals(0, game.getMusicManager().getMasterVolume(), 0.001f);
		// The choice is kept as soundEnable 0 in the default preferences, so level 2 starts muted.
		// A second tap there turns the volume back to 0.5 and stores 1.
		assertEquals(0, PreferenceManager.getDefaultSharedPreferences(game).getInt("soundEnable", 1));

		final GameActivity next = startGame(2);
		assertEquals(1, ((AnimatedSprite) next.getHUD().getChild(1)).getCurrentTileIndex());
		assertEquals(0, next.getMusicManager().getMasterVolume(), 0.001f);
		tap(next, 776, 74);
		assertEquals(0.5f, next.getMusicManager().getMasterVolume(), 0.001f);
		assertEquals(1, PreferenceManager.getDefaultSharedPreferences(next).getInt("soundEnable", 0));
	}

	@Test
	public void turboIsReadyAfterSixtySecondsAndRunsFifteen() {
		final GameActivity game = startGame(1);
		idle(100);
		tap(game, ENEMY_AIM_X, ENEMY_AIM_Y); // keeps the ants away meanwhile
		// With the 100 ms idled before, 60 s have now passed: the text shows T, the button shows
		// tile 0, and the smoke is off.
		idle(59900);
		assertEquals("T", turboText(game).getText());
		assertEquals(0, ((AnimatedSprite) game.getHUD().getChild(2)).getCurrentTileIndex());
		assertFalse(smoke(game).isSpawningEnabled());
		// A tap on the turbo button at 44, 124 sets 15 s of turbo. Within 100 ms the smoke spawns
		// and the count restarts, showing 59.
		tap(game, 44, 124);
		assertEquals(15, TurboControl.mTurboCounterRunnedSec, 0.01f);
		idle(100);
		assertTrue(smoke(game).isSpawningEnabled());
		assertEquals("59", turboText(game).getText());
		// After the 15 s, the turbo time is back at 0 and the smoke stops.
		idle(15000);
		assertEquals(0, TurboControl.mTurboCounterRunnedSec, 0.01f);
		assertFalse(smoke(game).isSpawningEnabled());

		final GameActivity other = startGame(1);
		idle(100);
		tap(other, ENEMY_AIM_X, ENEMY_AIM_Y);
		idle(60000);
		// In a second game, two taps 150 ms apart at 300, 100, above the line where the hose does
		// not aim, also start turbo once it is ready.
		tap(other, 300, 100);
		idle(150);
		tap(other, 300, 100);
		assertEquals(15, TurboControl.mTurboCounterRunnedSec, 0.01f);
	}

	@Test
	public void theScoreFallsBySecondsAndByEachBite() {
		final GameActivity game = startGame(1);
		// The score starts at 500 and falls by one each second: 490 after 10 s.
		idle(10000);
		assertEquals("Score: 490", text(game.getHUD(), "Score: ").getText());
		idle(13000); // the first ant has bitten the plant by now
		assertEquals(100 - 51, plant().GetLife(), 0.01f);
		// At 23 s, with one bite of 51 taken, it reads 500 - 23 - 51 = 426.
		assertEquals("Score: " + (500 - 23 - 51), text(game.getHUD(), "Score: ").getText());
	}

	@Test
	public void winningLevelTwentyOpensTheClosingAnimation() {
		final GameActivity last = startGame(20);
		idle(100);
		// Water aimed 80 right of the plant's position wins level 20. The game then finishes and
		// starts the next screen with level 21.
		tap(last, plant().getPositionX() + 80, PLANT_AIM_Y);
		for (int i = 0; i < 60 && !last.isFinishing(); i++) {
			idle(1000);
		}
		final Intent end = nextStarted(last);
		assertEquals(21, end.getIntExtra("level", 0));

		for (int button = 0; button < 2; button++) {
			// Level 21 is started twice, left once by Next and once by Menu; either way
			// MainMenuActivity comes next.
			final GameActivity animation = Screens.start(GameActivity.class, end);
			// The closing animation hides the turbo control and both plant bars, and plays the end
			// sound.
			assertFalse(turboText(animation).getParent().isVisible());
			assertFalse(plant().mSprite.getChild(0).isVisible());
			assertFalse(plant().mSprite.getChild(1).isVisible());
			assertTrue(SoundManager.getInstance().mEndSound.isPlaying());
			idle(5000);
			// The game moves the aim by itself: the target moves between 5 and 6 s with no touch
			// at all.
			final float aimX = animation.getPlayer().mTargetSprite.getX();
			idle(1000);
			assertTrue(aimX != animation.getPlayer().mTargetSprite.getX()); // the water sweeps
			assertNull(animation.getScene().getChildScene());
			// No popup is open while the animation runs; when it ends, the popup title is Game
			// finished.
			waitForEnd(animation, 10);
			assertEquals("Game finished", popupTitle(animation));
			if (button == 0) {
				tapNext(animation);
			} else {
				tapMenu(animation);
			}
			assertEquals(MainMenuActivity.class.getName(), nextStarted(animation).getComponent().getClassName());
		}
	}
}
