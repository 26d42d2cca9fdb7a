/* Stand-in for AndEngine's MusicManager: there is no audio device here, only the object to pass on. */
package org.andengine.audio.music;

public class MusicManager {
}
