// Stand-in for AndEngine GLES1's TouchOptions: a plain holder; touches and updates both run on the
// main Looper here.
package org.anddev.andengine.engine.options;

public class TouchOptions {
	private boolean mRunOnUpdateThread;

	public boolean isRunOnUpdateThread() { return mRunOnUpdateThread; }
	public void setRunOnUpdateThread(final boolean pRunOnUpdateThread) { mRunOnUpdateThread = pRunOnUpdateThread; }
}
