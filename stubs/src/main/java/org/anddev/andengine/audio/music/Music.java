// Stand-in for AndEngine GLES1's Music: whether a track plays; nothing is heard (no audio device),
// so looping, volume and position change nothing.
package org.anddev.andengine.audio.music;

public class Music {
	private boolean mPlaying;

	public void play() { mPlaying = true; }
	public void pause() { mPlaying = false; }
	public void resume() { mPlaying = true; }
	public boolean isPlaying() { return mPlaying; }
	public void seekTo(final int pMilliseconds) { }
	public void setLooping(final boolean pLooping) { }
	public void setVolume(final float pVolume) { }
}
