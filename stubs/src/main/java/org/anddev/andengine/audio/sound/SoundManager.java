// Stand-in for AndEngine GLES1's SoundManager: holds the master volume (no audio device here).
package org.anddev.andengine.audio.sound;

public class SoundManager {
	private float mMasterVolume = 1;

	public float getMasterVolume() { return mMasterVolume; }
	public void setMasterVolume(final float pMasterVolume) { mMasterVolume = pMasterVolume; }
}
