/*
 * Names the XML tags and attributes of the level file format, shared by the loader and the saver
 * so both use the same spelling. A level tag carries map size, ad position and scores; entity,
 * enemy, tip and tex tags describe its contents. The texture tags and attributes describe texture
 * definitions.
 */
package org.privorio.mrganjaman.levelloader;

public final class LevelLoaderConstants {
	/**
	 * Root tag; its width, height, adpos, startscore and endscore attributes fill LevelValues.
	 */
	public static final String TAG_LEVEL = "level";							
	public static final String TAG_LEVEL_ATTRIBUTE_WIDTH = "width";			
	public static final String TAG_LEVEL_ATTRIBUTE_HEIGHT = "height";		
	public static final String TAG_LEVEL_ATTRIBUTE_ADPOS = "adpos";			
	public static final String TAG_LEVEL_ATTRIBUTE_STARTSCORE = "startscore";
	public static final String TAG_LEVEL_ATTRIBUTE_ENDSCORE = "endscore";	
	/**
	 * One placed object per tag; x and y are integers, and scale and r are optional.
	 */
	public static final String TAG_ENTITY = "entity";
	public static final String TAG_ENTITY_ATTRIBUTE_ID = "id";
	public static final String TAG_ENTITY_ATTRIBUTE_TYPE = "type";
	public static final String TAG_ENTITY_ATTRIBUTE_X = "x";
	public static final String TAG_ENTITY_ATTRIBUTE_Y = "y";
	/**
	 * Same text as TAG_TEXTURE, but here it names an attribute of an entity, not an element.
	 */
	public static final String TAG_ENTITY_ATTRIBUTE_TEXTURE = "texture";
	public static final String TAG_ENTITY_ATTRIBUTE_SCALE = "scale";	
	public static final String TAG_ENTITY_ATTRIBUTE_ROTATION = "r";			
	public static final String TAG_TEXTURES = "textures";						
	public static final String TAG_TEXTURE = "texture";							
	public static final String TAG_TEXTURE_ATTRIBUTE_NAME = "name";				
	public static final String TAG_TEXTURE_ATTRIBUTE_OPTION = "option";			
	public static final String TAG_TEXTURE_ATTRIBUTE_FILE = "file";				
	public static final String TAG_TEXTURE_ATTRIBUTE_TILES = "tiles";			
	public static final String TAG_TEXTURE_ATTRIBUTE_WIDTH = "w";				
	public static final String TAG_TEXTURE_ATTRIBUTE_HEIGHT = "h";				
	public static final String TAG_TEXTURE_ATTRIBUTE_LOAD = "load";				
	/**
	 * Optional hint shown for the level, with a title and a message.
	 */
	public static final String TAG_TIP = "tip";             					
	public static final String TAG_TIP_ATTRIBUTE_MESSAGE = "message";			
	public static final String TAG_TIP_ATTRIBUTE_TITLE = "title";				
	/**
	 * Names one texture to load for the level.
	 */
	public static final String TAG_LEVEL_TEXTURE = "tex";						
	public static final String TAG_LEVEL_TEXTURE_NAME = "name"; 					
		
	/**
	 * One enemy spawn; x, y, time and rtime must be integers, and type may be left out.
	 */
	public static final String TAG_ENEMY = "enemy";
	public static final String TAG_ENEMY_ATTRIBUTE_X = "x";
	public static final String TAG_ENEMY_ATTRIBUTE_Y = "y";
	public static final String TAG_ENEMY_ATTRIBUTE_TYPE = "type";
	public static final String TAG_ENEMY_ATTRIBUTE_TIME = "time";
	public static final String TAG_ENEMY_ATTRIBUTE_RTIME = "rtime";
}
