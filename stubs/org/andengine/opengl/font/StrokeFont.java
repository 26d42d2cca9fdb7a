/* Stand-in for AndEngine's StrokeFont: a font whose glyphs carry an outline of the given width. */
package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

public class StrokeFont extends Font {
	private final float mStrokeWidth;

	public StrokeFont(ITexture pTexture, Typeface pTypeface, float pSize, boolean pAntiAlias, float pStrokeWidth) {
		super(pTexture, pTypeface, pSize, pAntiAlias);
		mStrokeWidth = pStrokeWidth;
	}

	@Override
	public float getStringWidth(String pText) {
		return super.getStringWidth(pText) + (pText.isEmpty() ? 0 : 2 * mStrokeWidth);
	}
}
