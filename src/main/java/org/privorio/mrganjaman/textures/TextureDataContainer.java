/*
 * Reads texture descriptions from an XML asset into a table keyed by texture name, then hands them
 * out one by name or as the whole table. ReadTextureData empties the table first, so each call
 * replaces the earlier contents. A read or parse error is logged and stops the parse, leaving only
 * the entries added before the failure.
 */
package org.privorio.mrganjaman.textures;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.Hashtable;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;
import org.privorio.mrganjaman.BaseActivity;

public class TextureDataContainer 
{
    private Hashtable<String, TextureData> mTextureData = new Hashtable<String, TextureData>();

    public void ReadTextureData(BaseActivity activity, String filename)
    {
        try
        {
            this.mTextureData.clear();

            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser sp = spf.newSAXParser();
            DefaultHandler dh = new DefaultHandler() 
            {
                public void startElement(String uri, String localName,String qName, Attributes attributes) throws SAXException 
                {                   
                    // Only elements named texture, in any letter case, create entries; every other
                    // element is skipped.
                    if (qName.equalsIgnoreCase("texture")) 
                    {
                        String name = attributes.getValue("name");
                        String file = attributes.getValue("file");
                        // A missing or non-numeric w, h, tiles or load attribute makes parseInt
                        // throw, which ends the whole parse and lands in the catch below.
                        int width = Integer.parseInt(attributes.getValue("w"));
                        int height = Integer.parseInt(attributes.getValue("h"));
                        String option = attributes.getValue("option");
                        int tiles = Integer.parseInt(attributes.getValue("tiles"));
                        int load = Integer.parseInt(attributes.getValue("load"));

                        TextureData data = new TextureData(name, file, width, height, option, tiles, load);
                        // A repeated name overwrites the earlier entry, so the last texture
                        // element with that name wins.
                        mTextureData.put(name, data);
                    }
                }

                public void endElement(String uri, String localName, String qName) throws SAXException 
                {
                    //ak chceme pridat kontrolu xml file
                }

                public void characters(char[] ch, int start, int length) throws SAXException 
                {
                   //ak chceme pridat kontrolu xml file
                }
            };

            // The asset stream is closed by try-with-resources even when parsing fails.
            try (InputStream is = activity.getAssets().open(filename)) {
                InputSource inputSource = new InputSource(new BufferedInputStream(is));
                sp.parse(inputSource, dh);
            }

        }
        catch (Exception e)
        {
            Log.e("","nastala chyba v ReadTextureData " + e.getMessage());
        }
    }

    public void SetTextureToLoad(String textureName)
    {
        // An unknown name gives null from the lookup, which only logs, so this line then throws
        // NullPointerException.
        GetTextureDataByName(textureName).mLoad = 1;
    }

    public TextureData GetTextureDataByName( String name )
    {
        if(!mTextureData.containsKey(name))
            Log.e("","textura " + name + " nieje v zozname textur");
        return mTextureData.get(name);
    }

    public Hashtable<String, TextureData> GetAllTextureData()
    {
        // Returns the table itself, not a copy, so changes made by callers show up in this
        // container.
        return this.mTextureData;
    }

}
