/*
 * Builds the game's shared fonts as static fields, each rendered into its own 256 by 256 bitmap
 * atlas that is loaded into the engine's texture manager before the font is loaded into the font
 * manager. Menu setup creates the bold stroked popup font and the large font from the asset file;
 * game setup creates those two plus a smaller asset font and a plain bold default font. The fields
 * stay null until the matching Create method has run.
 */
package org.privorio.mrganjaman;

import android.graphics.Color;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.font.StrokeFont;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
This class initializes fonts
 */
public class FontManager {
    public static Font mPopupFont;
    public static Font mDefaultFont;
    public static Font mAdvertFont;
    public static Font mAdvertFontBig;

    /**
     * Font file read from the fonts/ asset folder set in CreateFonts.
     */
    private static String mFontName = "Action Man Bold.ttf";


    private static void CreateFonts(BaseGameActivity activity){
        // The asset base path has to be set before createFromAsset resolves the font file below.
        FontFactory.setAssetBasePath("fonts/");

        BitmapTextureAtlas fontTexture = new BitmapTextureAtlas(256, 256);
        // Size 56, blue fill with a stroke of width 4 in dark blue.
        mPopupFont = new StrokeFont(fontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 56, true, Color.BLUE, 4, Color.rgb(22, 61, 105), true);
        activity.getEngine().getTextureManager().loadTextures(fontTexture);
        activity.getEngine().getFontManager().loadFonts(mPopupFont);

        BitmapTextureAtlas fontTextureBig = new BitmapTextureAtlas(256, 256, TextureOptions.DEFAULT);
        mAdvertFontBig = FontFactory.createFromAsset(fontTextureBig, activity, mFontName, 42, true, Color.WHITE);
        activity.getEngine().getTextureManager().loadTextures(fontTextureBig);
        activity.getFontManager().loadFonts(mAdvertFontBig);
    }

    public static void CreateMenuFonts(BaseGameActivity activity){
        CreateFonts(activity);
    }

    /**
     * CreateFonts runs first, so game setup also creates the popup and big fonts again.
     */
    public static void CreateGameFonts(BaseGameActivity activity){
        CreateFonts(activity);

        BitmapTextureAtlas fontTexture2 = new BitmapTextureAtlas(256, 256, TextureOptions.DEFAULT);
        mAdvertFont = FontFactory.createFromAsset(fontTexture2, activity, mFontName, 22, true, Color.WHITE);

        activity.getEngine().getTextureManager().loadTextures(fontTexture2);
        activity.getFontManager().loadFonts(mAdvertFont);

        BitmapTextureAtlas mDefaultFontTexture = new BitmapTextureAtlas(256,256, TextureOptions.DEFAULT);
        mDefaultFont = new Font(mDefaultFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 20, true, Color.WHITE);
        activity.getEngine().getTextureManager().loadTexture(mDefaultFontTexture);
        activity.getFontManager().loadFont(mDefaultFont);
    }
}
