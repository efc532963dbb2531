// Stand-in for AndEngine GLES1's RectangleVertexBuffer: a plain holder shared by particles (no GL buffer).
package org.anddev.andengine.opengl.vertex;

public class RectangleVertexBuffer {
}
