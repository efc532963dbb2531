/*
 * Drives EditorActivity the way a user would: taps and drags on the HUD button panel and the map,
 * two-finger gestures sent straight to the engine, picks in dialogs and key presses. It then
 * checks the entity map, sprite positions, scales and tints, and the level files written. Each
 * test opens a fresh editor with openEditor and adds elements through panel buttons, whose tap
 * point tapButton works out from the panel's scroll position. Selection is read from a sprite's
 * tint: green 0 means selected and tinted red, green 1 unselected. Saved levels are compared with
 * what MyLevelLoader reads back from the same level.
 */
package org.privorio.mrganjaman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.privorio.mrganjaman.Screens.idle;
import static org.privorio.mrganjaman.Screens.tap;
import static org.privorio.mrganjaman.Screens.touch;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.privorio.mrganjaman.entities.BaseEntity;
import org.privorio.mrganjaman.entities.EntityData;
import org.privorio.mrganjaman.entities.GroundEntity;
import org.privorio.mrganjaman.entities.PlantEntity;
import org.privorio.mrganjaman.entities.PlayerEntity;
import org.privorio.mrganjaman.levelloader.LevelValues;
import org.privorio.mrganjaman.levelloader.MyLevelLoader;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The jobs of the level editor, played through EditorActivity as a user plays them. */
@RunWith(RobolectricTestRunner.class)
public class EditorActivityTest {
	/**
	 * Starts the editor through Screens.start with an explicit MAIN intent, so each test gets a
	 * new activity whose entity map starts empty.
	 */
	private static EditorActivity openEditor() {
		return Screens.start(EditorActivity.class, new Intent(Intent.ACTION_MAIN).setClass(RuntimeEnvironment.getApplication(), EditorActivity.class));
	}

	/**
	 * The scrolling button panel is the HUD's first child; its y is 0 when scrolled to the top and
	 * goes negative as it scrolls up.
	 */
	private static Entity panel(final EditorActivity pEditor) {
		return pEditor.getHUD().getChild(0);
	}

	/** A tap on panel button pId, the panel scrolled to its top. */
	private static void tapButton(final EditorActivity pEditor, final int pId) {
		// Buttons sit 60 apart, starting 44 below the panel top. Button 1 on a panel at the top is
		// tapped at y 44, and button 8 on a panel scrolled to -200 at -200 + 7 * 60 + 44 = 264. x
		// 40 falls inside the panel.
		tap(pEditor, 40, panel(pEditor).getY() + (pId - 1) * 60 + 44);
	}

	/**
	 * Looks the element up under key size - 1, which is the newest one only while ids run from 0
	 * with no gap, as they do before any delete.
	 */
	private static BaseEntity newest(final EditorActivity pEditor) {
		return pEditor.mEntity.get(pEditor.mEntity.size() - 1);
	}

	private static void pick(final EditorActivity pEditor, final int pItem) {
		// Lets the main looper run so that the dialog opened by the last tap exists before its
		// item is clicked; pItem counts from 0.
		idle(10);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(pItem);
	}

	/**
	 * Builds one MotionEvent carrying two pointers, finger 0 at (pX0, pY0) and finger 1 at (pX1,
	 * pY1), and hands it to the engine's touch handler with no view.
	 */
	private static void twoFingers(final EditorActivity pEditor, final int pAction, final float pX0, final float pY0, final float pX1, final float pY1) {
		final PointerProperties[] properties = { new PointerProperties(), new PointerProperties() };
		// Pointer ids must differ; the first pointer keeps its default id 0.
		properties[1].id = 1;
		final PointerCoords[] coords = { new PointerCoords(), new PointerCoords() };
		coords[0].x = pX0;
		coords[0].y = pY0;
		coords[1].x = pX1;
		coords[1].y = pY1;
		final long now = SystemClock.uptimeMillis();
		// Pointer count 2 matches both arrays; the trailing arguments give no meta or button
		// state, precision 1, and no device, edge flags, source or flags.
		pEditor.getEngine().onTouch(null, MotionEvent.obtain(now, now, pAction, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	private static List<String> entityLines(final String pLevel) {
		final List<String> lines = new ArrayList<String>();
		// Pulls type, x and y from each entity tag whose attributes come in that order with
		// integer coordinates, giving for example player 100 300. A tag with decimal coordinates
		// does not match and is not counted.
		final Matcher m = Pattern.compile("<entity type=\"(\\w+)\" x=\"(\\d+)\" y=\"(\\d+)\"").matcher(pLevel);
		while (m.find()) {
			lines.add(m.group(1) + " " + m.group(2) + " " + m.group(3));
		}
		return lines;
	}

	@Test
	public void theEditorOpensWithEveryTextureItsPanelAndTheMapEdges() {
		final EditorActivity editor = openEditor();
		// Every texture the data container lists must already be loaded into the texture container
		// when the editor opens.
		for (final String name : editor.getTextureDataContainer().GetAllTextureData().keySet()) {
			assertTrue(name, editor.getTextureContainer().ContainsKey(name));
		}
		assertEquals(0.5f, panel(editor).getBlue(), 0.001f);
		// One child per panel button, 11 in all: the same count the button test walks through.
		assertEquals(11, panel(editor).getChildCount());
		assertEquals(730, editor.getHUD().getChild(1).getX(), 0.01f); // open, save, delete
		assertEquals(730, editor.getHUD().getChild(3).getX(), 0.01f);
		// The scene opens with the map edges: a Line first, and a second edge at x 800, the right
		// side of the 800-wide map.
		assertTrue(editor.getScene().getChild(0) instanceof Line);
		assertEquals(800, editor.getScene().getChild(1).getX(), 0.01f);
		// The scene must show the editor's own background object.
		assertSame(editor.mBackground, editor.getScene().getBackground());
	}

	@Test
	public void thePanelScrollsWithinItsLimitsAndADragAddsNothing() {
		final EditorActivity editor = openEditor();
		// A finger down on the panel, then moves of 20 up, scroll it by the 100 dragged in all, to
		// -100; lifting the finger adds no element.
		touch(editor, MotionEvent.ACTION_DOWN, 40, 300);
		for (int y = 280; y >= 200; y -= 20) {
			touch(editor, MotionEvent.ACTION_MOVE, 40, y);
		}
		touch(editor, MotionEvent.ACTION_UP, 40, 200);
		assertEquals(-100, panel(editor).getY(), 0.01f);
		assertTrue(editor.mEntity.isEmpty());
		// A 300 drag down from -100 would put the panel at 200; instead it stops at 0, its top.
		touch(editor, MotionEvent.ACTION_DOWN, 40, 100);
		touch(editor, MotionEvent.ACTION_MOVE, 40, 400);
		touch(editor, MotionEvent.ACTION_UP, 40, 400);
		assertEquals(0, panel(editor).getY(), 0.01f);
		// Two 460 drags up would reach -920; instead the panel stops at its lower limit, 480 -
		// 1000 = -520.
		for (int drag = 0; drag < 2; drag++) {
			touch(editor, MotionEvent.ACTION_DOWN, 40, 470);
			touch(editor, MotionEvent.ACTION_MOVE, 40, 10);
			touch(editor, MotionEvent.ACTION_UP, 40, 10);
		}
		assertEquals(480 - 1000, panel(editor).getY(), 0.01f);
	}

	@Test
	public void everyPanelButtonPlacesAnElementAndSelectsIt() {
		final EditorActivity editor = openEditor();
		for (int id = 1; id <= 11; id++) {
			if (id == 8) { // scroll buttons 8 to 11 into view
				touch(editor, MotionEvent.ACTION_DOWN, 40, 400);
				touch(editor, MotionEvent.ACTION_MOVE, 40, 200);
				touch(editor, MotionEvent.ACTION_UP, 40, 200);
			}
			tapButton(editor, id);
			// Nothing is deleted here, so after pressing button id the map holds exactly id
			// elements.
			assertEquals("button " + id, id, editor.mEntity.size());
			final BaseEntity element = newest(editor);
			// Button 1 gives the player, button 2 the plant, and buttons 3 to 11 a ground element.
			// Each ground element is checked at 100, 300 with txGrass1, tinted as selected.
			final Class<?> expected = id == 1 ? PlayerEntity.class : id == 2 ? PlantEntity.class : GroundEntity.class;
			assertSame("button " + id, expected, element.getClass());
			if (element instanceof GroundEntity) {
				final Sprite sprite = ((GroundEntity) element).mSprite;
				assertEquals(100, sprite.getX(), 0.01f);
				assertEquals(300, sprite.getY(), 0.01f);
				assertEquals(1, sprite.getRed(), 0.001f); // selected, tinted red
				assertEquals(0, sprite.getGreen(), 0.001f);
				assertEquals("txGrass1", element.getTexture());
			}
		}
		// Each new element takes the selection from the one before, so the ground under key 5 has
		// lost its red tint.
		assertEquals(1, ((GroundEntity) editor.mEntity.get(5)).mSprite.getGreen(), 0.001f); // unselected again
	}

	@Test
	public void aTapSelectsADragMovesOnTheGridAndTwoFingersScaleAndRotate() {
		final EditorActivity editor = openEditor();
		tapButton(editor, 1);
		final BaseEntity player = newest(editor);
		tapButton(editor, 2);
		final Sprite plant = ((PlantEntity) newest(editor)).mSprite;
		touch(editor, MotionEvent.ACTION_DOWN, 110, 310); // the player, under the plant's unscaled box
		touch(editor, MotionEvent.ACTION_MOVE, 210, 310);
		touch(editor, MotionEvent.ACTION_UP, 210, 310);
		// A 100 drag would bring x to 200, but the element lands on the 16-pixel grid at 192. y is
		// snapped as well, from 300 to 288, though the finger never moved vertically.
		assertEquals(192, player.getPositionX(), 0.01f);
		assertEquals(288, player.getPositionY(), 0.01f);
		assertEquals(-28, plant.getX(), 0.01f);

		tapButton(editor, 6);
		final Sprite ground = ((GroundEntity) newest(editor)).mSprite;
		// The ground was selected when added; a tap on empty map drops the selection, so its green
		// goes back to 1.
		tap(editor, 300, 150); // empty map
		assertEquals(1, ground.getGreen(), 0.001f);
		// A finger down on the ground selects it at once, before any move.
		touch(editor, MotionEvent.ACTION_DOWN, 200, 330);
		assertEquals(0, ground.getGreen(), 0.001f);
		touch(editor, MotionEvent.ACTION_MOVE, 250, 360);
		touch(editor, MotionEvent.ACTION_UP, 250, 360);
		// The drag of 50 right and 30 down moves the sprite from 100, 300 to 144, 320. The grid
		// holds the sprite's centre, not its corner, on a multiple of 16.
		assertEquals(144, ground.getX(), 0.01f);
		assertEquals(320, ground.getY(), 0.01f);
		assertEquals(0, (ground.getX() + ground.getWidth() / 2) % 16, 0.01f);

		// The first finger lands on empty map and the second goes down 100 to its left. The move
		// spreads them to 150 apart in x while the first finger rises 30. The ground, still
		// selected from the drag, takes scale 1.5 and rotation 30.
		touch(editor, MotionEvent.ACTION_DOWN, 300, 150);
		// ACTION_POINTER_DOWN with index 1 shifted in marks the second pointer as the one going
		// down.
		twoFingers(editor, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 300, 150, 200, 150);
		twoFingers(editor, MotionEvent.ACTION_MOVE, 350, 120, 200, 150);
		assertEquals(1.5f, ground.getScaleX(), 0.001f);
		assertEquals(30, ground.getRotation(), 0.01f);
		twoFingers(editor, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 350, 120, 200, 150);
		touch(editor, MotionEvent.ACTION_UP, 350, 120);
		// Only once the last finger lifts on empty map is the ground unselected.
		assertEquals(1, ground.getGreen(), 0.001f);
	}

	@Test
	public void deleteRemovesOnlyTheSelectedElementThePlayerToo() {
		final EditorActivity editor = openEditor();
		tapButton(editor, 2);
		final Sprite plant = ((PlantEntity) newest(editor)).mSprite;
		tapButton(editor, 1);
		// The Delete button at 760, 350 removes the selected element, here the player just added,
		// and leaves the plant.
		tap(editor, 760, 350);
		assertEquals(1, editor.mEntity.size());
		assertSame(PlantEntity.class, editor.mEntity.get(0).getClass());
		tapButton(editor, 6); // a ground element under the Delete button
		tap(editor, 100, 250); // the plant, where it is drawn
		tap(editor, 760, 350);
		// The deleted plant's sprite is detached from the scene.
		assertNull(plant.getParent());
		assertEquals(1, editor.mEntity.size());
		// The ground sits under key 1: it was added after the player (id 1) was deleted, so it got
		// the largest id left, 0, plus one.
		assertSame(GroundEntity.class, editor.mEntity.get(1).getClass());
		tap(editor, 760, 350); // nothing selected
		assertEquals(1, editor.mEntity.size());
	}

	@Test
	public void openLoadsALevelFromTheAppsAssetsWithTouchableElements() {
		final EditorActivity editor = openEditor();
		tapButton(editor, 6);
		// Open at 760, 40 shows a list of levels. Picking one replaces the ground added above with
		// the three elements of level 1.
		tap(editor, 760, 40);
		pick(editor, 0); // level 1
		assertEquals(3, editor.mEntity.size());
		final Sprite ground = ((GroundEntity) editor.mEntity.get(0)).mSprite;
		assertSame(editor.getScene(), ground.getParent());
		assertEquals(416, ground.getY(), 0.01f);
		// After loading, a Line sits second from last in the scene: the map edges come after the
		// loaded sprites.
		assertTrue(editor.getScene().getChild(editor.getScene().getChildCount() - 2) instanceof Line);
		// A tap at 700, 440 hits the loaded ground at y 416 and selects it, so loaded elements
		// answer touches as added ones do.
		tap(editor, 700, 440);
		assertEquals(0, ground.getGreen(), 0.001f);
	}

	@Test
	public void saveWritesTheLevelToExternalStorageAsTheLoaderReadsIt() throws Exception {
		final EditorActivity editor = openEditor();
		tap(editor, 760, 40);
		pick(editor, 0);
		tap(editor, 760, 110); // the level was opened: saved as level 1 without asking
		// The level is saved in the GANJAFU folder on external storage, in a file named after the
		// level number.
		final File saved = new File(Environment.getExternalStorageDirectory(), "GANJAFU/level1.lvl");
		final String level = new String(Files.readAllBytes(saved.toPath()), "UTF-8");
		assertEquals("Saved as level1.lvl", ShadowToast.getTextOfLatestToast());
		// The header carries the map size, the start and end score, and the tip and textures that
		// were loaded with the level.
		assertTrue(level.contains("<level width=\"800\" height=\"480\" adpos=\"0\" startscore=\"50.0\" endscore=\"100.0\" >"));
		assertTrue(level.contains("<tip title=\"Water the plant\" message=\"Touch the ground"));
		assertTrue(level.contains("<tex name=\"txHose\" />"));
		assertTrue(level.contains("r=\"0.0\" scale=\"1.0\" texture=\"txGrass1\""));
		final List<String> expected = new ArrayList<String>();
		// The expected list is what MyLevelLoader reads from the level 1 file into
		// editor.entityData. The saved file must hold the same entities, in any order.
		new MyLevelLoader().LoadLevelFromFile(editor, 1);
		for (final EntityData entity : editor.entityData) {
			expected.add(entity.mType + " " + entity.mX + " " + entity.mY);
		}
		assertEquals(expected.size(), entityLines(level).size());
		assertTrue(entityLines(level).containsAll(expected));

		final EditorActivity fresh = openEditor();
		LevelValues.mTipTitle = null; // as the loader leaves a tip without a title
		LevelValues.mTipMessage = "Say \"hi\" & go";
		tapButton(fresh, 1);
		tap(fresh, 760, 110);
		// With no level number known yet, Save first asks for one; item 4 is level 5.
		pick(fresh, 4); // asked for the number first
		final File level5 = new File(saved.getParentFile(), "level5.lvl");
		final String player = new String(Files.readAllBytes(level5.toPath()), "UTF-8");
		assertEquals(List.of("player 100 300"), entityLines(player));
		// A null title is written as an empty attribute, and the quotes and the ampersand in the
		// message are written as XML entities.
		assertTrue(player.contains("<tip title=\"\" message=\"Say &quot;hi&quot; &amp; go\" />"));
		tapButton(fresh, 2);
		tap(fresh, 760, 110);
		idle(10); // the number is known now: saved again without asking
		assertEquals(2, entityLines(new String(Files.readAllBytes(level5.toPath()), "UTF-8")).size());
	}

	@Test
	public void backAndMenuShowThePauseTextAndBackHidesItWhileAChildSceneIsOpen() {
		final EditorActivity editor = openEditor();
		// HUD child 4 is the pause text, hidden when the editor opens.
		final Text pause = (Text) editor.getHUD().getChild(4);
		assertFalse(pause.isVisible());
		assertTrue(editor.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
		assertTrue(pause.isVisible());
		editor.getScene().setChildScene(new CameraScene(editor.getCamera()), false, true, true);
		// While a child scene is open, Back closes it and hides the pause text. With none open,
		// Back shows the text, as Menu does.
		editor.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(pause.isVisible());
		assertFalse(editor.getScene().hasChildScene());
		editor.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(pause.isVisible());
	}
}
