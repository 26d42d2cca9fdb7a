/* Stand-in for AndEngine's BitmapTextureAtlas: a texture of a fixed size holding images at given places; an image that does not fit fails. */
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public class BitmapTextureAtlas implements ITexture {
	private final int mWidth, mHeight;
	private final ArrayList<IBitmapTextureAtlasSource> mSources = new ArrayList<IBitmapTextureAtlasSource>();

	public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight) {
		this(pTextureManager, pWidth, pHeight, TextureOptions.DEFAULT);
	}

	/**
	 * The texture manager and options are dropped in this stub, while AndEngine's atlas keeps
	 * both.
	 */
	public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight, TextureOptions pTextureOptions) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public void addTextureAtlasSource(IBitmapTextureAtlasSource pSource, int pTextureX, int pTextureY) {
		if (pTextureX < 0 || pTextureY < 0 || pTextureX + pSource.getTextureWidth() > mWidth
				|| pTextureY + pSource.getTextureHeight() > mHeight) {
			throw new IllegalArgumentException(pSource + " at " + pTextureX + "," + pTextureY + " exceeds the " + mWidth + "x"
					+ mHeight + " atlas.");
		}
		mSources.add(pSource);
	}

	public void clearTextureAtlasSources() {
		mSources.clear();
	}

	public ArrayList<IBitmapTextureAtlasSource> getTextureAtlasSources() {
		return new ArrayList<IBitmapTextureAtlasSource>(mSources);
	}

	public int getWidth() { return mWidth; }
	public int getHeight() { return mHeight; }
	/**
	 * This is empty here, while AndEngine's load hands the texture to its TextureManager.
	 */
	@Override public void load() { }
}
