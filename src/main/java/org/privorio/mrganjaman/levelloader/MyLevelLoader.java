/*
 * Reads a level from the app assets into shared state and writes an edited level back as XML to
 * external storage. LoadLevelFromFile clears the tip and the activity's entity and enemy lists. A
 * SAX handler then fills LevelValues from the level tag and the tip, marks textures for loading
 * and appends EntityData and EnemyData. SaveLevelToFile builds the document in memory: level
 * attributes, tip, tex tags and entity tags, using attribute names the loader parses. It then
 * writes the document to a file and reports the outcome with a toast on the UI thread.
 */
package org.privorio.mrganjaman.levelloader;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;
import org.privorio.mrganjaman.BaseActivity;
import org.privorio.mrganjaman.enemies.EnemiesManager;
import org.privorio.mrganjaman.enemies.EnemyData;
import org.privorio.mrganjaman.entities.BaseEntity;
import org.privorio.mrganjaman.entities.EntityData;
import org.privorio.mrganjaman.entities.EntitySorterByOrder;
import org.privorio.mrganjaman.entities.EntitySorterByYPos;
import org.privorio.mrganjaman.textures.TextureData;

public final class MyLevelLoader {


	public void LoadLevelFromFile(final BaseActivity activity, int level)
	{
		// The tip is reset first, because a level without a tip tag would otherwise keep the
		// previous level's text.
		LevelValues.mTipTitle = "";
		LevelValues.mTipMessage = "";
		
		// The lists are cleared before parsing because the handler only appends; without this,
		// entries would pile up across loads.
		activity.entityData.clear();
		activity.enemyData.clear();
		
		try {
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser sp = spf.newSAXParser();

            DefaultHandler dh = new DefaultHandler() {
                
                @Override
                public void startElement(String uri, String localName, String qName, 
                final Attributes attributes) throws SAXException {                	
                    
                	// Tag names match ignoring case. All five level attributes are required; a
                	// missing one makes parseInt or parseFloat throw, which ends the parse with
                	// later tags unread.
                	if(qName.equalsIgnoreCase(LevelLoaderConstants.TAG_LEVEL))
                	{
                		LevelValues.mMapWidth = Integer.parseInt(attributes.getValue(LevelLoaderConstants.TAG_LEVEL_ATTRIBUTE_WIDTH));
                		LevelValues.mMapHeight = Integer.parseInt(attributes.getValue(LevelLoaderConstants.TAG_LEVEL_ATTRIBUTE_HEIGHT));
                		LevelValues.mAdPosition = Integer.parseInt(attributes.getValue(LevelLoaderConstants.TAG_LEVEL_ATTRIBUTE_ADPOS));
                		LevelValues.mStartScore = Float.parseFloat(attributes.getValue(LevelLoaderConstants.TAG_LEVEL_ATTRIBUTE_STARTSCORE));
                		LevelValues.mEndScore = Float.parseFloat(attributes.getValue(LevelLoaderConstants.TAG_LEVEL_ATTRIBUTE_ENDSCORE));
                	}
                	else if(qName.equalsIgnoreCase(LevelLoaderConstants.TAG_TIP))
                	{	
                		// An absent attribute yields null here, not empty text.
                		LevelValues.mTipTitle = attributes.getValue(LevelLoaderConstants.TAG_TIP_ATTRIBUTE_TITLE);
                		LevelValues.mTipMessage = attributes.getValue(LevelLoaderConstants.TAG_TIP_ATTRIBUTE_MESSAGE);
                	}
                	else
                	if(qName.equalsIgnoreCase(LevelLoaderConstants.TAG_LEVEL_TEXTURE))
                	{                	
                		String texName = attributes.getValue(LevelLoaderConstants.TAG_LEVEL_TEXTURE_NAME);
                    	
                		activity.getTextureDataContainer().SetTextureToLoad(texName);
                    }
                	 else
                     if(qName.equalsIgnoreCase(LevelLoaderConstants.TAG_ENTITY))
                     {
                     	// Scale defaults to 1 and r to 0 when absent; each entity's texture is
                     	// also marked for loading.
                     	String entityType = attributes.getValue(LevelLoaderConstants.TAG_ENTITY_ATTRIBUTE_TYPE);
                     	int entityX = Integer.parseInt(attributes.getValue(LevelLoaderConstants.TAG_ENTITY_ATTRIBUTE_X));
                     	int entityY = Integer.parseInt(attributes.getValue(LevelLoaderConstants.TAG_ENTITY_ATTRIBUTE_Y));
                     	String texName = attributes.getValue(LevelLoaderConstants.TAG_ENTITY_ATTRIBUTE_TEXTURE);
                     	float entityScale = LevelHelper.GetFloat(attributes.getValue(LevelLoaderConstants.TAG_ENTITY_ATTRIBUTE_SCALE),1);
                     	float entityRotation = LevelHelper.GetFloat(attributes.getValue(LevelLoaderConstants.TAG_ENTITY_ATTRIBUTE_ROTATION),0);
                     	
                     	activity.getTextureDataContainer().SetTextureToLoad(texName);
                     	
                     	activity.entityData.add(new EntityData(entityType, entityX, entityY, texName, entityScale, entityRotation));
                     }
                	 else
                	 if(qName.equalsIgnoreCase(LevelLoaderConstants.TAG_ENEMY))
                     {
                     	// Type defaults to "ant" and is trimmed; x, y, time and rtime are required
                     	// integers.
                     	String enemyType = LevelHelper.GetString(attributes.getValue(LevelLoaderConstants.TAG_ENEMY_ATTRIBUTE_TYPE), "ant");
                     	int enemyX = Integer.parseInt(attributes.getValue(LevelLoaderConstants.TAG_ENEMY_ATTRIBUTE_X));
                     	int enemyY = Integer.parseInt(attributes.getValue(LevelLoaderConstants.TAG_ENEMY_ATTRIBUTE_Y));
                     	int enemyTime = Integer.parseInt(attributes.getValue(LevelLoaderConstants.TAG_ENEMY_ATTRIBUTE_TIME));
                     	int enemyRtime = Integer.parseInt(attributes.getValue(LevelLoaderConstants.TAG_ENEMY_ATTRIBUTE_RTIME));
                     	
                     	// The enemy's texture is requested for every enemy tag, even when the type
                     	// repeats.
                     	EnemiesManager.LoadEnemyTexture(activity, enemyType);
                     	
                     	activity.enemyData.add(new EnemyData(enemyTime, enemyRtime, enemyType, enemyX, enemyY));
                     }
                }

                // End tags and text content carry no data; every value comes from attributes.
                @Override
                public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
                }
                
                @Override
                public void characters(char[] ch, int start, int length) throws SAXException {
                }
            };

            // Level N is read from assets at level/levelN.lvl, so level 3 comes from
            // level/level3.lvl; the stream is closed even when parsing throws.
            try (InputStream myInput = activity.getAssets().open("level/level"+level+".lvl")) {
                InputSource is = new InputSource(new BufferedInputStream(myInput));
                sp.parse(is, dh);
            }

        }
        catch (Exception e) {
            Log.e("error", "error when read xml "+e.getMessage());
            e.printStackTrace();
        }
	}
	
	/**
	 * Entities come from cache, whose integer keys are not written; level settings and textures
	 * come from LevelValues and the activity.
	 */
	public void SaveLevelToFile(final BaseActivity activity, int level, HashMap<Integer, BaseEntity> cache) {
		StringWriter writer = new StringWriter();
		
	 
		writer.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n");
		
		// Unset LevelValues fields are written as their zero defaults.
		writer.append("<level width=\""+LevelValues.mMapWidth+"\" height=\""+LevelValues.mMapHeight+"\" adpos=\""+LevelValues.mAdPosition+"\" ");
		writer.append("startscore=\""+Float.toString(LevelValues.mStartScore)+"\" ");
		writer.append("endscore=\""+Float.toString(LevelValues.mEndScore)+"\" ");
		writer.append(">\n");
		
		// The tip is written only with a non-blank message; a missing title is written empty, and
		// both are escaped for XML.
		if(LevelValues.mTipMessage != null && !LevelValues.mTipMessage.trim().equals(""))
			writer.append("<tip title=\""+TextUtils.htmlEncode(LevelHelper.GetString(LevelValues.mTipTitle, ""))+"\" message=\""+TextUtils.htmlEncode(LevelValues.mTipMessage)+"\" />\n");
		
		// Only textures whose mLoad is 1 get a tex tag, in the container map's iteration order.
		for (TextureData tex : activity.mTextureDataContainer.GetAllTextureData().values()) {
			if(tex.mLoad == 1)
			{
				writer.append("<tex name=\""+tex.mName+"\" />\n");
			}
		}
		
	    // Sorting works on a copy, so the cache is untouched. Collections.sort is stable, so
	    // entities with equal order keep the y-position order from the first sort.
	    List<BaseEntity> entityList = new ArrayList<BaseEntity>(cache.values());
	    Collections.sort(entityList, new EntitySorterByYPos());
		Collections.sort(entityList, new EntitySorterByOrder());
	    
	 
	    Iterator<BaseEntity> iter = entityList.iterator();
	    while (iter.hasNext()) {
	    	BaseEntity entity = iter.next();
	    	
	    	// Positions are truncated to int, so x 12.7 is written as 12, while rotation and scale
	    	// keep their float text.
	    	writer.append("<entity type=\""+entity.getType()+"\" x=\""+Integer.toString((int) entity.getPositionX())+"\" y=\""+Integer.toString((int) entity.getPositionY())+"\" r=\""+Float.toString(entity.getRotation())+"\" scale=\""+Float.toString(entity.getScale())+"\" texture=\""+entity.getTexture()+"\" />\n");
	    }
	    
		writer.append("</level>\n");
		
		try
        {
			// Files go in a GANJAFU folder at the external storage root, created with any missing
			// parents; level 3 becomes GANJAFU/level3.lvl.
			File exportDir = new File(Environment.getExternalStorageDirectory(), "GANJAFU");
			if (!exportDir.exists()) 
			{
			    exportDir.mkdirs();
			}
			
		    File file = new File(exportDir, "level"+level+".lvl");
		    // The writer is closed automatically, after the flush, even when writing throws.
		    try (FileWriter fileWriter = new FileWriter(file)) {
		        fileWriter.append(writer.toString());

		        fileWriter.flush();
		    }
		    
		    // Toasts must be shown on the UI thread, so each outcome is posted there, which lets
		    // this method run from another thread.
		    activity.runOnUiThread(new Runnable() {
                public void run() {
            		Toast.makeText(activity, "Saved as level"+level+".lvl", Toast.LENGTH_SHORT).show();
            	}
            });
		    
		}catch(IOException e)
	    {
			// An I/O failure only shows a toast, and the method returns normally.
			activity.runOnUiThread(new Runnable() {
                public void run() {
            		Toast.makeText(activity, "Saved failed!", Toast.LENGTH_SHORT).show();
            	}
            });
	    }
		catch(Throwable e)
		{
			activity.runOnUiThread(new Runnable() {
                public void run() {
            		Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
            	}
            });
			// Any other error shows an empty toast and is rethrown to the caller.
			throw e;
		}
	}

}
