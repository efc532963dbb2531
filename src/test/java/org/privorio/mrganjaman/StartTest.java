/*
 * Starts each activity the way Android does: the menu and the editor from the launcher entries the
 * app's manifest declares, and the game from the intent the menu sends on a tap. Each test gives
 * the engine Looper time and then checks that the activity resumed and built its scene or HUD.
 * launcherEntry finds an entry by the end of its class name and fails the test if none matches.
 */
package org.privorio.mrganjaman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.privorio.mrganjaman.Screens.idle;
import static org.privorio.mrganjaman.Screens.start;
import static org.privorio.mrganjaman.Screens.tap;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import org.anddev.andengine.entity.Entity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.privorio.mrganjaman.entities.EntityFactory;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each screen starts as Android starts it: from its launcher entry, or from the menu's intent. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private Intent launcherEntry(final String pActivityName) {
		final Application app = RuntimeEnvironment.getApplication();
		final PackageManager pm = app.getPackageManager();
		// Robolectric's package manager answers this query from the app's manifest, so a missing
		// MAIN/LAUNCHER filter makes the test fail here.
		final Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		for (final ResolveInfo entry : pm.queryIntentActivities(main, 0)) {
			if (entry.activityInfo.name.endsWith(pActivityName)) {
				return new Intent(main).setClassName(app, entry.activityInfo.name);
			}
		}
		throw new AssertionError("no launcher entry for " + pActivityName);
	}

	@Test
	public void menuStartsFromTheLauncherWithItsLevelGrid() {
		final MainMenuActivity menu = start(MainMenuActivity.class, launcherEntry("MainMenuActivity"));
		idle(500);
		assertTrue(menu.isResumed());
		assertTrue(menu.getEngine().isRunning());
		// The background and the 20 level boxes.
		assertEquals(21, menu.getEngine().getScene().getChildCount());
	}

	@Test
	public void gameStartsFromTheIntentTheMenuSendsForLevelOne() {
		final MainMenuActivity menu = start(MainMenuActivity.class, launcherEntry("MainMenuActivity"));
		// This point falls on the first level box, open even with fresh preferences.
		tap(menu, 80, 60);
		final Intent sent = Screens.nextStarted(menu);
		assertEquals(1, sent.getIntExtra("level", 0));

		final GameActivity game = start(GameActivity.class, sent);
		idle(1000);
		assertTrue(game.isResumed());
		assertNotNull(game.getPlayer());
		// The plant's sprite must hang on the game's scene once the game has started.
		assertSame(game.getScene(), EntityFactory.mPlantEntity.mSprite.getParent());
		final Entity hud = game.getHUD();
		// Score text, sound button, turbo button and the hose's target marker.
		assertEquals(4, hud.getChildCount());
	}

	@Test
	public void editorStartsFromItsOwnEntryWithItsPanel() {
		final Intent entry = launcherEntry("EditorActivity");
		final PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		// The label is read from the editor's own launcher entry, so it must resolve to that
		// activity.
		assertEquals("Level editor", pm.resolveActivity(entry, 0).loadLabel(pm).toString());
		final EditorActivity editor = start(EditorActivity.class, entry);
		idle(500);
		assertTrue(editor.isResumed());
		// The panel holds the 11 element buttons.
		assertEquals(11, editor.getHUD().getChild(0).getChildCount());
	}
}
