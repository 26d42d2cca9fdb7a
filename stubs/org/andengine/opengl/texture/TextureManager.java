/* Stand-in for AndEngine's TextureManager: there is no GL memory to manage, only the object to pass on. */
package org.andengine.opengl.texture;

public class TextureManager {
}
