/* Stand-in for AndEngine's Sound: a short OGG asset; play() counts the plays (there is no audio device). */
package org.andengine.audio.sound;

public class Sound {
	private final String mAssetPath;
	private int mPlayCount;

	public Sound(String pAssetPath) {
		mAssetPath = pAssetPath;
	}

	public void play() { mPlayCount++; }
	public int getPlayCount() { return mPlayCount; }
}
