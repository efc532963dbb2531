// Stand-in for AndEngine GLES1's MathUtils: the shared random source.
package org.anddev.andengine.util;

import java.util.Random;

public class MathUtils {
	public static final Random RANDOM = new Random();
}
