/* Stand-in for AndEngine's MusicFactory: opens an OGG asset under the set base path; a missing or non-OGG one fails. */
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

import org.andengine.audio.sound.SoundFactory;

public class MusicFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Music createMusicFromAsset(MusicManager pMusicManager, Context pContext, String pAssetPath) throws IOException {
		SoundFactory.checkOgg(pContext, sAssetBasePath + pAssetPath);
		return new Music(sAssetBasePath + pAssetPath);
	}
}
