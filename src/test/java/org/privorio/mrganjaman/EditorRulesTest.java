/*
 * Calls EditorActivity and element methods directly, without taps on the screen, to check the
 * rules the editor's jobs rest on. These are the 16-pixel drag grid, ids for new elements, and
 * what the level loader fills in for scale, rotation and texture load marks. A fresh editor is
 * started before each test.
 */
package org.privorio.mrganjaman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.anddev.andengine.input.touch.TouchEvent;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.privorio.mrganjaman.entities.BaseEntity;
import org.privorio.mrganjaman.entities.EntityData;
import org.privorio.mrganjaman.entities.GroundEntity;
import org.privorio.mrganjaman.levelloader.MyLevelLoader;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the editor's jobs rest on: the drag grid, new ids, what the level loader fills in. */
@RunWith(RobolectricTestRunner.class)
public class EditorRulesTest {
	private EditorActivity editor;

	@Before
	public void openEditor() {
		editor = Screens.start(EditorActivity.class, new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class));
	}

	/**
	 * A TouchEvent at pX, pY built on a one-pointer MotionEvent with the given action, so
	 * OnAreaTouched can be called without the engine.
	 */
	private static TouchEvent event(final int pAction, final float pX, final float pY) {
		final long now = SystemClock.uptimeMillis();
		return new TouchEvent(pX, pY, MotionEvent.obtain(now, now, pAction, pX, pY, 0));
	}

	/** The element's centre, whichever point its kind keeps. */
	private static float centreX(final BaseEntity pEntity) {
		// Ground and player elements keep their left edge as position, so their centre is that
		// edge plus half the width. Other kinds, such as the plant, keep the centre itself.
		return pEntity instanceof GroundEntity || pEntity.getType().equals("player") ? pEntity.getPositionX() + pEntity.getWidth() / 2 : pEntity.getPositionX();
	}

	@Test
	public void draggedElementsOfEveryKindLandOnTheSixteenPixelGrid() {
		for (final int button : new int[] { 1, 2, 6 }) {
			editor.AddNewElement(button);
			final BaseEntity element = editor.mEntity.get(editor.mEntity.size() - 1);
			final float before = centreX(element);
			// A move that comes before any down is taken, since the call returns true, yet it
			// moves nothing.
			assertTrue(element.OnAreaTouched(event(MotionEvent.ACTION_MOVE, 300, 300), 31, 20));
			assertEquals("not grabbed yet", before, centreX(element), 0.01f);
			final float left = before - element.getWidth() / 2;
			// Grabs the element 31 px inside its left edge, then moves the finger 130 right. The
			// element follows and its centre snaps to the grid, so it ends within 16 of before +
			// 130.
			element.OnAreaTouched(event(MotionEvent.ACTION_DOWN, left + 31, 320), 31, 20);
			element.OnAreaTouched(event(MotionEvent.ACTION_MOVE, left + 161, 350), 161, 50);
			final float centre = centreX(element);
			assertEquals("button " + button, 0, centre % 16, 0.01f);
			// The grabbed point followed the finger by 130, give or take the grid.
			assertEquals("button " + button, before + 130, centre, 16);
		}
	}

	@Test
	public void aNewElementGetsOneMoreThanTheLargestId() {
		editor.AddNewElement(6);
		editor.AddNewElement(6);
		editor.AddNewElement(6);
		// Ids 0, 1 and 2 exist; deleting 1 leaves 0 and 2. The next element then gets 2 + 1 = 3,
		// not the freed 1.
		editor.SetSelectedEntity(1);
		editor.DeleteSelectedEntity();
		editor.AddNewElement(6);
		assertEquals(java.util.Set.of(0, 2, 3), editor.mEntity.keySet());
		assertEquals(3, editor.mEntity.get(3).getID());
	}

	@Test
	public void theLoaderDefaultsScaleAndRotationAndMarksTheTexturesTheLevelUses() {
		// Every element loaded from level 5 has scale 1 and rotation 0. The textures the level
		// uses, txBall and txBird, get load mark 1, while txSnail, which it does not use, stays at
		// 0.
		new MyLevelLoader().LoadLevelFromFile(editor, 5);
		for (final EntityData entity : editor.entityData) {
			assertEquals(1, entity.mScale, 0.001f);
			assertEquals(0, entity.mRot, 0.001f);
		}
		assertEquals(1, editor.getTextureDataContainer().GetTextureDataByName("txBall").mLoad);
		assertEquals(1, editor.getTextureDataContainer().GetTextureDataByName("txBird").mLoad);
		assertEquals(0, editor.getTextureDataContainer().GetTextureDataByName("txSnail").mLoad);
	}
}
