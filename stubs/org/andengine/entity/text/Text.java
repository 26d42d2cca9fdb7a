/* Stand-in for AndEngine's Text: a shape sized by its font's glyph widths; lines split on '\n'; at most its capacity of characters. */
package org.andengine.entity.text;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends Shape {
	private final Font mFont;
	private final int mCharactersMaximum;
	private CharSequence mText;

	public Text(float pX, float pY, Font pFont, CharSequence pText, VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pText.length(), pVertexBufferObjectManager);
	}

	public Text(float pX, float pY, Font pFont, CharSequence pText, int pCharactersMaximum,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0, pVertexBufferObjectManager);
		mFont = pFont;
		mCharactersMaximum = pCharactersMaximum;
		setText(pText);
	}

	public CharSequence getText() {
		return mText;
	}

	public void setText(CharSequence pText) {
		final String[] lines = pText.toString().split("\n", -1);
		if (pText.length() - (lines.length - 1) > mCharactersMaximum) {
			throw new IllegalStateException("Text '" + pText + "' is longer than " + mCharactersMaximum + " characters.");
		}
		mText = pText;
		float width = 0;
		for (String line : lines) {
			width = Math.max(width, mFont.getStringWidth(line));
		}
		setWidth(width);
		setHeight(lines.length * mFont.getLineHeight());
	}
}
