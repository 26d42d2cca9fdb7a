/* Stand-in for AndEngine's IBitmapTextureAtlasSource: an image with its size. */
package org.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource {
	int getTextureWidth();

	int getTextureHeight();
}
