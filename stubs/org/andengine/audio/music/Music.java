/* Stand-in for AndEngine's Music: an OGG asset that plays (no audio device: its state only), pauses and loops. */
package org.andengine.audio.music;

public class Music {
	private boolean mPlaying;

	public Music(String pAssetPath) {
	}

	public void play() { mPlaying = true; }
	public void pause() { mPlaying = false; }
	public boolean isPlaying() { return mPlaying; }
	/**
	 * Looping is ignored; AndEngine's Music passes it to its player.
	 */
	public void setLooping(boolean pLooping) { }
}
