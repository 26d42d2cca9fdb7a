/* Stand-in for AndEngine's FontManager: there are no glyph textures to manage, only the object to pass on. */
package org.andengine.opengl.font;

public class FontManager {
}
