/* Stand-in for AndEngine's TiledTextureRegion: a region cut into equal tiles, columns by rows; its size is one tile's. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public class TiledTextureRegion extends TextureRegion {
	private final int mTileColumns, mTileRows;

	public TiledTextureRegion(ITexture pTexture, IBitmapTextureAtlasSource pSource, int pTileColumns, int pTileRows) {
		super(pTexture, pSource);
		mTileColumns = pTileColumns;
		mTileRows = pTileRows;
	}

	@Override public float getWidth() { return super.getWidth() / mTileColumns; }
	@Override public float getHeight() { return super.getHeight() / mTileRows; }
}
