/* Stand-in for AndEngine's SoundFactory: opens an OGG asset under the set base path; a missing or non-OGG one fails. */
package org.andengine.audio.sound;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class SoundFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Sound createSoundFromAsset(SoundManager pSoundManager, Context pContext, String pAssetPath) throws IOException {
		checkOgg(pContext, sAssetBasePath + pAssetPath);
		return new Sound(sAssetBasePath + pAssetPath);
	}

	/** Fails unless the asset exists and starts with an Ogg page ("OggS"). */
	public static void checkOgg(Context pContext, String pAssetPath) throws IOException {
		try (InputStream in = pContext.getAssets().open(pAssetPath)) {
			final byte[] magic = new byte[4];
			new DataInputStream(in).readFully(magic);
			// Stricter than AndEngine, whose SoundPool loading also takes non-OGG formats.
			if (!"OggS".equals(new String(magic, "US-ASCII"))) {
				throw new IOException(pAssetPath + " is not an OGG file.");
			}
		}
	}
}
