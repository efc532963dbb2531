package org.privorio.mrganjaman;

import java.util.Random;

public class Helpers {

	/**
	 * Returns a value from min to max, both included. For example, randInt(1, 3) yields 1, 2 or 3.
	 * Requires max >= min.
	 */
	public static int randInt(int min, int max) {
	    // NOTE: Usually this should be a field rather than a method
	    // variable so that it is not re-seeded every call.
	    Random rand = new Random();

	    // nextInt is normally exclusive of the top value,
	    // so add 1 to make it inclusive
	    int randomNum = rand.nextInt((max - min) + 1) + min;

	    return randomNum;
	}
	


}
