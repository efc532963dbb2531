// Stand-in for AndEngine GLES1's Sound: a short effect; nothing is heard (no audio device).
package org.anddev.andengine.audio.sound;

public class Sound {
	public void play() {
	}
}
