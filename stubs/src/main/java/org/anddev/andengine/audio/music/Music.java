// Stand-in for AndEngine GLES1's Music: a track's playing state, looping, volume and position;
// nothing is heard (no audio device).
package org.anddev.andengine.audio.music;

public class Music {
	private boolean mPlaying;
	private boolean mLooping;
	private float mVolume = 1;
	private int mPositionMillis;

	public void play() { mPlaying = true; }
	public void pause() { mPlaying = false; }
	public void resume() { mPlaying = true; }
	public void seekTo(final int pMilliseconds) { mPositionMillis = pMilliseconds; }
	public int getPosition() { return mPositionMillis; }
	public boolean isPlaying() { return mPlaying; }
	public boolean isLooping() { return mLooping; }
	public void setLooping(final boolean pLooping) { mLooping = pLooping; }
	public float getVolume() { return mVolume; }
	public void setVolume(final float pVolume) { mVolume = pVolume; }
}
