/*
 * Calls plant, enemy, score and loader methods directly on a level 1 game that is paused right
 * after it starts, so engine updates do not change values between calls. The numbers rest on level
 * 1's start score 50 and end score 100, and on a score system that starts at 500. Turbo is
 * switched on and off by setting TurboControl's static seconds to 15 or 0.
 */
package org.privorio.mrganjaman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.privorio.mrganjaman.Screens.idle;
import static org.privorio.mrganjaman.Screens.startGame;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.privorio.mrganjaman.enemies.EnemiesManager;
import org.privorio.mrganjaman.enemies.Enemy;
import org.privorio.mrganjaman.enemies.EnemyAnt;
import org.privorio.mrganjaman.enemies.EnemyData;
import org.privorio.mrganjaman.entities.EntityData;
import org.privorio.mrganjaman.entities.EntityFactory;
import org.privorio.mrganjaman.entities.PlantEntity;
import org.privorio.mrganjaman.extensions.ScoreSystem;
import org.privorio.mrganjaman.hud.TurboControl;
import org.privorio.mrganjaman.levelloader.LevelValues;
import org.privorio.mrganjaman.levelloader.MyLevelLoader;
import org.robolectric.RobolectricTestRunner;

/** The rules the game's jobs rest on: plant, enemies, the spawn schedule, the score, the level files. */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {
	private GameActivity game;
	private PlantEntity plant;

	@Before
	public void levelOne() {
		// Turbo time is static, so it is cleared before each start.
		TurboControl.mTurboCounterRunnedSec = 0;
		game = startGame(1); // start score 50, end score 100
		game.PauseGame();
		plant = EntityFactory.mPlantEntity;
	}

	@Test
	public void waterGrowsThePlantTwiceAsFastInTurboUpToTheEndScoreAndTheWinSoundPlaysOncePerFill() {
		// Water of 0.5 adds 10, taking the score from 50 to 60. With turbo the same 0.5 adds 20,
		// to 80. Then 1 would add 40, but the score stops at the end score 100.
		plant.OnParticleCollide(0.5f);
		assertEquals(60, plant.GetScore(), 0.01f);
		TurboControl.mTurboCounterRunnedSec = 15;
		plant.OnParticleCollide(0.5f);
		assertEquals(80, plant.GetScore(), 0.01f);
		plant.OnParticleCollide(1f);
		assertEquals(100, plant.GetScore(), 0.01f);
		assertTrue(plant.mFullScoreAlert);
		// A change of -10 lowers the score by only 5, to 95, and clears the full-score flag so the
		// win sound can play on the next fill.
		plant.ChangeScore(-10);
		assertFalse(plant.mFullScoreAlert);
		assertEquals(95, plant.GetScore(), 0.01f);
	}

	@Test
	public void bitesTakeLifeWithoutLimitButScoreOnlyDownToTheStartScore() {
		plant.OnParticleCollide(0.5f); // 60
		// Bites take their full size off life, 100 to 60 to -10, while the score stops at the
		// start score 50. The score system loses both bites, 500 - 110, and never drops below 0.
		plant.ChangeScore(-40);
		assertEquals(50, plant.GetScore(), 0.01f);
		assertEquals(60, plant.GetLife(), 0.01f);
		plant.ChangeScore(-70);
		assertEquals(-10, plant.GetLife(), 0.01f);
		assertEquals(50, plant.GetScore(), 0.01f);
		assertEquals(500 - 110, ScoreSystem.getInstance().GetScore(), 0.01f);
		ScoreSystem.getInstance().AddScore(-1000);
		assertEquals(0, ScoreSystem.getInstance().GetScore(), 0.01f);
	}

	@Test
	public void waterHurtsThreefoldInTurboAndADeadEnemyFleesFastEvenFromInsideThePlant() {
		final Enemy ant = new EnemyAnt(game, new EnemyData(0, 0, "ant", (int) plant.getPositionX() - 10, 412));
		final float width = ant.mAnimatedSprite.getWidth();
		ant.OnParticleCollide(0.2f); // 30 life less 10, pushed back 3
		assertEquals(width * 2 / 3, ant.mEnemyLifeRect.getWidth(), 0.01f);
		TurboControl.mTurboCounterRunnedSec = 15;
		ant.OnParticleCollide(0.1f); // less 15, pushed back 4.5
		assertEquals(width / 6, ant.mEnemyLifeRect.getWidth(), 0.01f);
		TurboControl.mTurboCounterRunnedSec = 0;
		ant.OnParticleCollide(0.2f);
		// A third hit takes the last 5 of life: the ant turns and its bar is empty.
		assertTrue(ant.mAnimatedSprite.isFlippedHorizontal());
		assertEquals(0, ant.mEnemyLifeRect.getWidth(), 0.01f);

		// The first update finds the dead ant still inside the plant. The next one moves it right
		// by 25 * 0.1 * 4 = 10, four times walking speed, and the plant's life stays 100.
		ant.Update(plant, 0.1f); // still in the plant
		final float x = ant.mAnimatedSprite.getX();
		ant.Update(plant, 0.1f);
		assertEquals(x + 25 * 0.1f * 4, ant.mAnimatedSprite.getX(), 0.01f);
		assertEquals(100, plant.GetLife(), 0.01f);
	}

	@Test
	public void dueEnemiesComeASecondApartAndRepeatingOnesAllComeBack() {
		// Replaces the level's enemies with two identical entries, resets the start time to now
		// and resumes the game, so the schedule counts from 0.
		EnemiesManager.clearEnemies();
		game.enemyData.clear();
		game.enemyData.add(new EnemyData(1000, 5000, "ant", 850, 412));
		game.enemyData.add(new EnemyData(1000, 5000, "ant", 850, 412));
		EnemiesManager.LoadEnemy(game);
		game.mGameStartTime = Ticker.getTime();
		game.ResumeGame();
		// Both entries are due at 1 s, yet they come a second apart: one ant at 1.5 s, two at 2.5
		// s. By 7.5 s both have come back, making four.
		idle(1500);
		assertEquals(1, EnemiesManager.GetEnemyElements().size());
		idle(1000);
		assertEquals(2, EnemiesManager.GetEnemyElements().size());
		idle(5000);
		assertEquals(4, EnemiesManager.GetEnemyElements().size());
	}

	@Test
	public void everyShippedLevelLoadsWhole() {
		final Set<String> enemyTypes = new HashSet<String>();
		final MyLevelLoader loader = new MyLevelLoader();
		// Levels 1 to 21 each hold only player, plant and wall elements, with an end score above
		// the start score. Only level 21, the closing animation, has no enemies, and together the
		// levels use five enemy types.
		for (int level = 1; level <= 21; level++) {
			loader.LoadLevelFromFile(game, level);
			final Set<String> types = new HashSet<String>();
			for (final EntityData entity : game.entityData) {
				types.add(entity.mType);
			}
			assertEquals("level " + level, Set.of("player", "plant", "wall"), types);
			assertEquals("level " + level, level == 21, game.enemyData.isEmpty());
			assertTrue(LevelValues.mEndScore > LevelValues.mStartScore);
			for (final EnemyData enemy : game.enemyData) {
				enemyTypes.add(enemy.mType);
			}
		}
		assertEquals(Set.of("ant", "redant", "snail", "bird", "fly"), enemyTypes);

		loader.LoadLevelFromFile(game, 99); // no such file: nothing of the last level is left
		assertTrue(game.entityData.isEmpty() && game.enemyData.isEmpty());
		assertEquals("", LevelValues.mTipMessage);
	}
}
