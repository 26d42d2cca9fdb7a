/* Stand-in for AndEngine's SoundManager: there is no audio device here, only the object to pass on. */
package org.andengine.audio.sound;

public class SoundManager {
}
