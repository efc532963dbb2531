package org.privorio.mrganjaman;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.detector.SurfaceScrollDetector;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.privorio.mrganjaman.background.Background;
import org.privorio.mrganjaman.enemies.EnemyData;
import org.privorio.mrganjaman.entities.BaseEntity;
import org.privorio.mrganjaman.entities.EntityData;
import org.privorio.mrganjaman.textures.EntityTextureContainer;
import org.privorio.mrganjaman.textures.TextureDataContainer;

/**
 * Base abstract class for running GameActivity or EditorActivity
 */
public abstract class BaseActivity extends BaseGameActivity {

    /*
     * Holds all XML Texture data
     */
    public TextureDataContainer mTextureDataContainer = new TextureDataContainer();

    /*
     * Contains resources of TextureData
     */
    public EntityTextureContainer mEntityTextureContainer = new EntityTextureContainer();

    /*
     * List of level data from XML file
     */
    public List<EntityData> entityData = new ArrayList<EntityData>();

    /*
     * Holds entities loaded from xml
     */
    public HashMap<Integer, BaseEntity> mEntity = new HashMap<Integer, BaseEntity>();

    /*
     * List of level enemies data from XML file
     */
    public List<EnemyData> enemyData = new ArrayList<EnemyData>();

    /*
     * Basic Game components
     */
    public Camera mCamera;
    /**
     * Built by the subclass in onLoadScene; the abstract getScene() accessor exposes it to helpers
     * such as BubbleTip, so it is null until the scene is loaded.
     */
    public Scene mScene;
    public HUD mHUD;
    
    //Level resources
    public Background mBackground;
    
    /**
     * Shared UI state for subclasses; nothing in this class reads or writes these fields, so each
     * subclass decides when they are set.
     */
    public ChangeableText levelCompleteText;
    public Text pauseText;
    public boolean gameEnd = false; 
    public boolean firstClick;    
    
    /**
     * Touch tracking state kept here so both game and editor subclasses can use the same fields.
     */
    public SurfaceScrollDetector mScrollDetector;    
    public boolean mBallMoved;    
    public float mTouchOffsetX;    
    /**
     * Holds a start timestamp for the running level; only subclasses assign it.
     */
    public long mGameStartTime;    
        
	/**
	 * Only forwards to BaseGameActivity, which drives the engine load sequence (onLoadEngine,
	 * onLoadResources, onLoadScene); subclasses do their setup in those callbacks, not here.
	 */
	@Override
    public void onCreate(final Bundle pSavedInstanceState) {
	    super.onCreate(pSavedInstanceState);
	    }


    /**
     * Gets TextureContainer class
     * @return entity texture container
     */
    public abstract EntityTextureContainer  getTextureContainer();

    /**
     * Gets TextureDataContainer class
     */
    public abstract TextureDataContainer  getTextureDataContainer();

    /**
     * Gets Camera class
     * @return camera
     */
    public abstract Camera getCamera();

    /**
     * Gets hud layer class
     * @return hud
     */
    public abstract HUD getHUD();

    /**
     * Gets scene class
     * @return scene
     */
    public abstract Scene getScene();

    /**
     * Method to load level, to be implemented
     */
    public abstract void LoadLevel();

    /**
     * Method for pausing the game
     */
    public abstract void PauseGame();

    /**
     * Method for resuming the game
     */
    public abstract void ResumeGame();

    /**
     * Method for resetting the game
     */
    public abstract void ResetLevel();

    /**
     * Method called when 'next' button is clicked on Complete Level popup screen
     * @param levelId
     */
    public abstract void FirePopupNextButton(int levelId);

    /**
     * Method called when 'reset' button is clicked on Complete Level popup screen
     * @param levelId
     */
    public abstract void FirePopupResetButton(int levelId);

    /**
     * Finishes the activity
     */
    public void EndActivity() {
        // Closes the activity through Activity.finish(); the engine is torn down by the normal
        // activity lifecycle that follows.
        finish();
    }


}
