/* Stand-in for AndEngine's AssetBitmapTextureAtlasSource: a PNG from the assets, its size read from the file's header; a missing asset fails. */
package org.andengine.opengl.texture.atlas.bitmap.source;

import android.content.res.AssetManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetBitmapTextureAtlasSource implements IBitmapTextureAtlasSource {
	private final String mAssetPath;
	private final int mWidth, mHeight;

	public AssetBitmapTextureAtlasSource(AssetManager pAssetManager, String pAssetPath) {
		mAssetPath = pAssetPath;
		try (InputStream in = pAssetManager.open(pAssetPath)) {
			final DataInputStream data = new DataInputStream(in);
			// A PNG starts with an 8-byte signature and the IHDR chunk: length, type, width, height.
			final byte[] head = new byte[16];
			data.readFully(head);
			// Only a PNG's size is read right here. AndEngine decodes the bounds of any bitmap
			// format.
			mWidth = data.readInt();
			mHeight = data.readInt();
		} catch (IOException e) {
			throw new IllegalArgumentException("Failed loading asset: " + pAssetPath, e);
		}
	}

	@Override public int getTextureWidth() { return mWidth; }
	@Override public int getTextureHeight() { return mHeight; }

	@Override
	public String toString() {
		return mAssetPath;
	}
}
