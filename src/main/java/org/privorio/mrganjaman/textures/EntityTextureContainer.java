package org.privorio.mrganjaman.textures;

import android.content.res.AssetManager;
import android.util.Log;

import java.io.IOException;
import java.util.Hashtable;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.BaseTextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.privorio.mrganjaman.BaseActivity;

/**
 * Caches texture regions by name in two separate tables, one for single textures and one for tiled
 * textures; a name is looked up in both.
 */
public class EntityTextureContainer 
{
	private Hashtable<String, TextureRegion> textureRegion; //cache normalnych textur
	private Hashtable<String, TiledTextureRegion> tiledTextureRegion; //cache tiled textur
	
	public EntityTextureContainer()
	{
		this.textureRegion = new Hashtable<String, TextureRegion>();
		this.tiledTextureRegion = new Hashtable<String, TiledTextureRegion>();
	}
	
	/**
	 * Builds a texture atlas from textureData, loads it into the engine's texture manager and
	 * caches the region under nameOfTexture. The file check only logs a failure; loading still
	 * runs either way.
	 */
	public void Add(BaseActivity activity, String nameOfTexture, TextureData textureData)
	{
		BaseTextureRegion region;

		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/"); //cesta k textuam

        //testne ci existuje file
		if (textureData.mFileName == null)
		{
			Log.e("error", "texture name is null");
		}
		else
		{			
			AssetManager mgr = activity.getResources().getAssets(); 
			try 
			{
				// Opens the asset only to check that it exists, and closes it right away.
				mgr.open("gfx/"+textureData.mFileName).close();
			} 
			catch (IOException e) 
			{
				Log.e("error", "cannot load texture - " + textureData.mFileName);
			} 
		}

		//single / tiled texture
		if(textureData.mTiles == 0)
		{
			BitmapTextureAtlas textureAtlas = new BitmapTextureAtlas(textureData.mWidth, textureData.mHeight, textureData.mOption);
	        activity.getEngine().getTextureManager().loadTexture(textureAtlas); //load do TextureManazera
			
			// The region is placed at 0,0, so the atlas must be at least as large as the image.
			region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(textureAtlas, activity, textureData.mFileName, 0, 0); //vytvor region
			// Put replaces any earlier region with the same name.
			this.textureRegion.put(nameOfTexture, (TextureRegion) region); //a pridaj ho medzi ostanie nacachovane textury
		}
		else
		{
			BitmapTextureAtlas textureAtlas = new BitmapTextureAtlas(textureData.mWidth, textureData.mHeight, textureData.mOption);
	        activity.getEngine().getTextureManager().loadTexture(textureAtlas); //load do TextureManazera
			
            region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(textureAtlas, activity, textureData.mFileName, 0, 0, textureData.mTiles,1); //vytvor region
			this.tiledTextureRegion.put(nameOfTexture,(TiledTextureRegion) region); //a pridaj do medzi ostatny cachovany tiled textury
		}
	}
	
	public boolean ContainsKey(String nameOfTexture) 
	{
		if (this.textureRegion.containsKey(nameOfTexture)) //nies tu der sa nachadza v cachu
		{
			return true;
		}
		if (this.tiledTextureRegion.containsKey(nameOfTexture))
		{
			return true;
		}
		return false; //nenasiel sa ani v jednom ani v druhom a nemoze tam byt
	}
	

	/**
	 * Logs when the name is missing but still returns null; tiled textures are not found here.
	 */
	public TextureRegion GetTextureByName(String name)
	{
        if (textureRegion.get(name) == null)
        	Log.e("","nenasla s textura " + name );
        
		return this.textureRegion.get(name);
	}
	
	/**
	 * Returns null when the name is not a tiled texture.
	 */
	public TiledTextureRegion GetTiledTextureByName(String name)
	{
		return this.tiledTextureRegion.get(name);
	}
}
