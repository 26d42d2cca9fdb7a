/* Stand-in for AndEngine's Sound: a short OGG asset; play() counts the plays (there is no audio device). */
package org.andengine.audio.sound;

public class Sound {
	private int mPlayCount;

	public Sound(String pAssetPath) {
	}

	public void play() { mPlayCount++; }
	public int getPlayCount() { return mPlayCount; }
}
