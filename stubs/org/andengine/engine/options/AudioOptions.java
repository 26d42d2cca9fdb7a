/* Stand-in for AndEngine's AudioOptions: whether the game uses music and sounds. */
package org.andengine.engine.options;

public class AudioOptions {
	public AudioOptions setNeedsMusic(boolean pNeedsMusic) {
		// The flag is dropped; AndEngine's AudioOptions keeps it.
		return this;
	}

	public AudioOptions setNeedsSound(boolean pNeedsSound) {
		return this;
	}
}
