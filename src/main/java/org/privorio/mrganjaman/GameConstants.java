/*
 * Holds the 800 by 480 camera size and a maximum score value.
 */
package org.privorio.mrganjaman;

public class GameConstants {
	public static int CAMERA_WIDTH = 800;
	public static int CAMERA_HEIGHT = 480;
	
	public static int MAX_SCORE = 99999;
		
}
