// Stand-in for AndEngine GLES1's TextureOptions: the named filtering and wrapping choices.
package org.anddev.andengine.opengl.texture;

/**
 * These carry no filter, wrap or alpha settings, unlike AndEngine's, which configure GL.
 */
public class TextureOptions {
	public static final TextureOptions NEAREST = new TextureOptions();
	public static final TextureOptions BILINEAR = new TextureOptions();
	public static final TextureOptions REPEATING_NEAREST = new TextureOptions();
	public static final TextureOptions REPEATING_BILINEAR = new TextureOptions();
	public static final TextureOptions NEAREST_PREMULTIPLYALPHA = new TextureOptions();
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
	public static final TextureOptions REPEATING_NEAREST_PREMULTIPLYALPHA = new TextureOptions();
	public static final TextureOptions REPEATING_BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
	public static final TextureOptions DEFAULT = NEAREST_PREMULTIPLYALPHA;
}
