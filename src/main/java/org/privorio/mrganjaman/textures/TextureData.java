/*
 * Holds one texture's description from the XML list; a tile count of zero makes
 * EntityTextureContainer build a single region, otherwise a one-row tiled one.
 */
package org.privorio.mrganjaman.textures;

import org.anddev.andengine.opengl.texture.TextureOptions;
import org.privorio.mrganjaman.levelloader.LevelHelper;

public class TextureData 
{
	public String mName; 
	public String mFileName;
	public int mWidth;
	public int mHeight;
	public TextureOptions mOption;
	public int mTiles;
    public int mLoad;
	
	TextureData(String name, String filename, int width, int height, String option, int tiles, int load)
	{
		this.mName = name;
		this.mFileName = filename;
		this.mWidth = width;
		this.mHeight = height;
		// The option text is turned into a TextureOptions once, at construction.
		this.mOption = LevelHelper.GetTextureOption(option);	
		this.mTiles = tiles;
        this.mLoad = load;
	}
}
