/* Stand-in for AndEngine's TextureRegion: the part of an atlas an image source was placed on. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public class TextureRegion implements ITextureRegion {
	private final ITexture mTexture;
	private final IBitmapTextureAtlasSource mSource;

	public TextureRegion(ITexture pTexture, IBitmapTextureAtlasSource pSource) {
		mTexture = pTexture;
		mSource = pSource;
	}

	public IBitmapTextureAtlasSource getSource() { return mSource; }

	@Override public float getWidth() { return mSource.getTextureWidth(); }
	@Override public float getHeight() { return mSource.getTextureHeight(); }
	@Override public ITexture getTexture() { return mTexture; }
}
