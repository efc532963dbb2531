// Stand-in for AndEngine GLES1's MusicManager: holds the master volume (no audio device here).
package org.anddev.andengine.audio.music;

public class MusicManager {
	private float mMasterVolume = 1;

	public float getMasterVolume() { return mMasterVolume; }
	public void setMasterVolume(final float pMasterVolume) { mMasterVolume = pMasterVolume; }
}
