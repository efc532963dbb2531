// Stand-in for AndEngine GLES1's TouchOptions: touches and updates both run on the main Looper here,
// so where touches run is no choice.
package org.anddev.andengine.engine.options;

public class TouchOptions {
	public void setRunOnUpdateThread(final boolean pRunOnUpdateThread) { }
}
