/*
 * Shared editor tuning values, plus the two modes passed to OpenLevelSelector to choose between
 * opening and saving a level.
 */
package org.privorio.mrganjaman.editor;

public class EditorConstants {
	public static int EDITOR_STEP = 2;
	public static int EDITOR_SCALE_STEP = 5;
	public static float EDITOR_TRIGGER_PINCHZOOM_MINIMUM_DISTANCE = 20.0f;
	public static final int EDITOR_OPEN_LEVEL = 0;
	public static final int EDITOR_SAVE_LEVEL = 1;
}
