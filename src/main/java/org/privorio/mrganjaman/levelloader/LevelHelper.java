/*
 * Converts raw attribute text from level files into typed values, supplying defaults for absent
 * attributes. It also maps texture option names to TextureOptions constants and back, so one name
 * can be read and written again unchanged.
 */
package org.privorio.mrganjaman.levelloader;

import org.anddev.andengine.opengl.texture.TextureOptions;

public final class LevelHelper {

	/**
	 * Null gives the default; any other text goes to Float.parseFloat, so malformed text throws
	 * NumberFormatException.
	 */
	public static float GetFloat(String value, float defaultValue)
	{
		if(value == null)
			return defaultValue;
		else
			return Float.parseFloat(value);
	}
	
	/**
	 * Null returns the default untouched, while other values are trimmed, so " ant " becomes
	 * "ant".
	 */
	public static String GetString(String value, String defaultValue)
	{
		if(value == null)
			return defaultValue;
		else
			return value.trim();
	}
	
	/**
	 * Names must match exactly, case included; null or any unknown name falls back to DEFAULT.
	 */
	public static TextureOptions GetTextureOption(String option)
	{
		if("NEAREST".equals(option))
			return TextureOptions.NEAREST;
		else if("BILINEAR".equals(option))
			return TextureOptions.BILINEAR;
		else if("REPEATING_NEAREST".equals(option))
			return TextureOptions.REPEATING_NEAREST;
		else if("REPEATING_BILINEAR".equals(option))
			return TextureOptions.REPEATING_BILINEAR;
		else if("NEAREST_PREMULTIPLYALPHA".equals(option))
			return TextureOptions.NEAREST_PREMULTIPLYALPHA;
		else if("BILINEAR_PREMULTIPLYALPHA".equals(option))
			return TextureOptions.BILINEAR_PREMULTIPLYALPHA;
		else if("REPEATING_NEAREST_PREMULTIPLYALPHA".equals(option))
			return TextureOptions.REPEATING_NEAREST_PREMULTIPLYALPHA;
		else if("REPEATING_BILINEAR_PREMULTIPLYALPHA".equals(option))
			return TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA;
		else
			return TextureOptions.DEFAULT;
	}
	
	/**
	 * Inverse of GetTextureOption, comparing by identity; any other instance, DEFAULT included,
	 * yields "DEFAULT", which maps back to DEFAULT.
	 */
	public static String GetTextureOptionText(TextureOptions option)
	{
		if(option == TextureOptions.NEAREST)
			return "NEAREST";
		else if(option == TextureOptions.BILINEAR)
			return "BILINEAR";
		else if(option == TextureOptions.REPEATING_NEAREST)
			return "REPEATING_NEAREST";
		else if(option == TextureOptions.REPEATING_BILINEAR)
			return "REPEATING_BILINEAR";
		else if(option == TextureOptions.NEAREST_PREMULTIPLYALPHA)
			return "NEAREST_PREMULTIPLYALPHA";
		else if(option == TextureOptions.BILINEAR_PREMULTIPLYALPHA)
			return "BILINEAR_PREMULTIPLYALPHA";
		else if(option == TextureOptions.REPEATING_NEAREST_PREMULTIPLYALPHA)
			return "REPEATING_NEAREST_PREMULTIPLYALPHA";
		else if(option == TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA)
			return "REPEATING_BILINEAR_PREMULTIPLYALPHA";
		else
			return "DEFAULT";
	}
}
