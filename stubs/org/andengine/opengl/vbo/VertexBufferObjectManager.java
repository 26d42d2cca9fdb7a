/* Stand-in for AndEngine's VertexBufferObjectManager: there are no GL buffers here, only the object to pass on. */
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
