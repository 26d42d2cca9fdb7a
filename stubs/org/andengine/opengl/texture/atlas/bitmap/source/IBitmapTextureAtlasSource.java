/* Stand-in for AndEngine's IBitmapTextureAtlasSource: an image with its size and its place on an atlas. */
package org.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource {
	int getTextureX();

	int getTextureY();

	void setTexturePosition(int pTextureX, int pTextureY);

	int getTextureWidth();

	int getTextureHeight();
}
