/*
 * Runs a level editor on AndEngine: it builds a fixed-ratio landscape camera and HUD, loads fonts,
 * the background and the XML texture data, then creates a scene with a physics world, two vertical
 * edge lines and touch handlers. Entities live in the inherited mEntity map keyed by integer id,
 * and at most one of them is selected at a time, marked by a red tint, which two-finger gestures
 * scale or rotate. Level files are read and written through MyLevelLoader. The open and save
 * dialogs are built in onCreateDialog and shown on the UI thread through OpenLevelSelector.
 */
package org.privorio.mrganjaman;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.LimitedFPSEngine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.entity.util.FPSCounter;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.input.touch.TouchEvent;
import org.privorio.mrganjaman.background.Background;
import org.privorio.mrganjaman.editor.EditorConstants;
import org.privorio.mrganjaman.editor.EditorCreateElement;
import org.privorio.mrganjaman.editor.EditorPanel;
import org.privorio.mrganjaman.entities.BaseEntity;
import org.privorio.mrganjaman.entities.EntityFactory;
import org.privorio.mrganjaman.levelloader.LevelValues;
import org.privorio.mrganjaman.levelloader.MyLevelLoader;
import org.privorio.mrganjaman.textures.EntityTextureContainer;
import org.privorio.mrganjaman.textures.TextureData;
import org.privorio.mrganjaman.textures.TextureDataContainer;

public class EditorActivity extends BaseActivity implements Scene.IOnAreaTouchListener, Scene.IOnSceneTouchListener {

    public PhysicsWorld mPhysicsWorld;
    private MyLevelLoader mMyLevelLoader = new MyLevelLoader();

    public EditorPanel mEditorPanel;

    /**
     * Id of the level last loaded or saved, or -1 before either; while it is above -1 the save
     * dialog writes straight to that level instead of asking for one.
     */
    private int mLoadedLevel;
    /**
     * Key into mEntity of the selected entity, or -1 when nothing is selected.
     */
    private int mSelectedEntity;
    /**
     * Set on each first-finger down, so lifting a finger afterwards clears the selection.
     */
    private boolean mReadyToUnselect;
    /**
     * Signed x distances between the first two pointers; their ratio is the scale, e.g. an initial
     * 200 and a current 300 give a scale of 1.5.
     */
    private float mCurrentDistanceX;
    private float mInitialDistanceX;
    /**
     * True only while a second finger went down with an x distance above the editor's pinch
     * threshold.
     */
    private boolean mPinchZooming;
    /**
     * Y of the first pointer when the second finger went down, or 0 when not rotating; the
     * rotation is this start value minus the current y, e.g. 300 - 250 = 50.
     */
    private int mPinchRotating;

    @Override
    public EntityTextureContainer getTextureContainer(){
        return mEntityTextureContainer;
    }

    @Override
    public TextureDataContainer getTextureDataContainer(){
        return mTextureDataContainer;
    }

    public Engine getGameEngine(){
        return getEngine();
    }

    @Override
    public Scene getScene(){
        return mScene;
    }

    public PhysicsWorld getPhysicsWorld(){
        return mPhysicsWorld;
    }

    public Camera getCamera(){
        return mCamera;
    }

    public HUD getHUD(){
        return mHUD;
    }

	@Override
	public Engine onLoadEngine() {
        mCamera = new Camera(0, 0, GameConstants.CAMERA_WIDTH, GameConstants.CAMERA_HEIGHT);
        mHUD = new HUD();

        final EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, 
        		new RatioResolutionPolicy(GameConstants.CAMERA_WIDTH, GameConstants.CAMERA_HEIGHT), mCamera);
    	// Touch events are delivered on the engine's update thread, so the touch handlers below
    	// run alongside scene updates rather than on the UI thread; the engine is capped at 50
    	// frames per second.
    	engineOptions.getTouchOptions().setRunOnUpdateThread(true);
    	return new LimitedFPSEngine(engineOptions, 50);
	}

	@Override
	public void onLoadResources() {
        // The editor map is fixed at 800 by 480 here, before CreateGround reads LevelValues to
        // place the edge lines.
        LevelValues.mMapWidth = 800;
        LevelValues.mMapHeight = 480;

        FontManager.CreateMenuFonts(this);

        LoadLevelResources();

        mEditorPanel = new EditorPanel(this);
        mEditorPanel.createMenuScene();
	}

	@Override
	public void onLoadComplete() {
		
	}

    // --------------------------------------------
    // Level Resources
    // --------------------------------------------

    private void LoadLevelResources(){
        mBackground = new Background(this, "sun");
        mBackground.LoadBackgroundResources();

        mTextureDataContainer.ReadTextureData(this, "textures.xml");

        // Each texture data entry is registered in the texture container under its own name.
        for (TextureData td : mTextureDataContainer.GetAllTextureData().values()){
            getTextureContainer().Add(this, td.mName, td);
        }

        mSelectedEntity = -1;
    }

    // --------------------------------------------

	@Override
	public Scene onLoadScene() {
        mScene = new Scene();
        // Setting the HUD on the camera draws the pause text above the scene, independent of the
        // scene's own content.
        getEngine().getCamera().setHUD(mHUD);
        // Shown by BACK and MENU, hidden until then.
        pauseText = new Text(340, 200, FontManager.mAdvertFontBig, "Pause");
        pauseText.setVisible(false);
        mHUD.attachChild(pauseText);

        // -1 means no level file is known yet, so the first save asks for a level through the
        // selector.
        mLoadedLevel = -1;
        LoadLevel();

        return mScene;
	}

    // --------------------------------------------
	// Game Logic
    // --------------------------------------------

    @Override
    public void LoadLevel() {

        // Each call builds a new physics world with gravity of 9.8 along positive y, draws the
        // edges, registers the handlers and finally creates the background at the camera height.
        CreatePhysicsWorld();
        CreateGround();

        RegisterHandlers();

        mBackground.CreateBackgroundScene(GameConstants.CAMERA_HEIGHT);
    }

    @Override
    public void ResetLevel(){

    }

    @Override
    public void PauseGame(){
        
        // Stops and restarts the whole engine, not only the scene.
        getEngine().stop();
    }

    @Override
    public void ResumeGame(){
        
        getEngine().start();
    }

    private void CreatePhysicsWorld() {
    	getEngine().registerUpdateHandler(new FPSLogger());
        final Vector2 gravity = new Vector2(0, 9.8f);
        mPhysicsWorld = new PhysicsWorld(gravity, true);
    }

    private void CreateGround() {
    	// Two lines, each 2 wide and spanning the full map height, at x = 0 and x = map width (800
    	// in the editor), marking the horizontal bounds of the level.
    	Line leftEdge = new Line(0,0,0,LevelValues.mMapHeight,2);
    	leftEdge.setColor(1,1,1);
    	mScene.attachChild(leftEdge);
    	Line rightEdge = new Line(LevelValues.mMapWidth,0,LevelValues.mMapWidth,LevelValues.mMapHeight,2);
    	rightEdge.setColor(1,1,1);
    	mScene.attachChild(rightEdge);
    }
    
    private void RegisterHandlers() {
        getEngine().registerUpdateHandler(new FPSCounter());

        // Front-to-back traversal gives the topmost touch area the event first, and binding keeps
        // later moves going to the area that received the down.
        mScene.setOnAreaTouchTraversalFrontToBack();
        mScene.setOnSceneTouchListener(this);
        mScene.setTouchAreaBindingEnabled(true); 

        mScene.registerUpdateHandler(new IUpdateHandler() {

            @Override
            public void onUpdate(final float pSecondsElapsed) {
            }

            @Override
            public void reset() {
            }
        });
    }

    // --------------------------------------------
    // Popup panels and texture pack selector
    // --------------------------------------------

    @Override
    public void FirePopupResetButton(final int id) {
    }

    @Override
    public void FirePopupNextButton(final int levelId) {
        // Only closes any child scene; the level id is not used.
        mScene.clearChildScene();
    }

    @Override
    public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
        // MENU shows the pause text only when no child scene is open, while BACK closes an open
        // child scene and hides the text or otherwise shows it; both return true, so BACK never
        // reaches the default handling that would finish the activity.
        if(pKeyCode == KeyEvent.KEYCODE_MENU && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (!mScene.hasChildScene()) {
                pauseText.setVisible(true);
            }
            return true;
        }else if(pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if(mScene.hasChildScene()) {
                mScene.clearChildScene();
                pauseText.setVisible(false);
            } else {
                pauseText.setVisible(true);
            }
            return true;
        }else{
            return super.onKeyDown(pKeyCode, pEvent);
        }
    }

    /**
     * The new id is one more than the largest existing key, or 0 for an empty map; keys {0, 3, 5}
     * give 6, so gaps left by deletions are not reused.
     */
    public void AddNewElement(int itemId) {
        int id = 0;
        for (int i: mEntity.keySet()) {
            if (i >= id) id = i+1;
        }
        BaseEntity entity = EditorCreateElement.CreateElement(this, itemId, id);
        mEntity.put(id, entity);
        SetSelectedEntity(id);
    }

    /**
     * The selection is cleared before deletion so the white tint is applied while the entity still
     * exists, and only then is it removed from the map.
     */
    public void DeleteSelectedEntity() {
        if (mSelectedEntity > -1 && mEntity.containsKey(mSelectedEntity)) {
            int id = mSelectedEntity; 
            UnSetSelectedEntity();
            mEntity.get(id).DeleteEntity();
            mEntity.remove(id);
        }
    }

    /**
     * The id must be a key in mEntity; negative ids are ignored, and the previous selection is
     * reset to white before the new one turns red.
     */
    public void SetSelectedEntity(int id) {
        if (id > -1) {
            UnSetSelectedEntity();
            mSelectedEntity = id;
            mEntity.get(id).SetColor(1.0f, 0.0f, 0.0f);
        }
    }

    /**
     * Restores the white tint only if the selected entity is still in the map.
     */
    public void UnSetSelectedEntity() {
        if (mSelectedEntity > -1) {
            if (mEntity.containsKey(mSelectedEntity)) mEntity.get(mSelectedEntity).SetColor(1.0f, 1.0f, 1.0f);
            mSelectedEntity = -1;
        }
    }

    // TOUCH EVENTS
    
  @Override
  public boolean onSceneTouchEvent(Scene pScene, TouchEvent te) {
	  MotionEvent e = te.getMotionEvent();
	  // Masking drops the pointer-index bits so multi-touch actions match the plain action
	  // constants.
	  switch(te.getAction() & MotionEvent.ACTION_MASK) {
		  case MotionEvent.ACTION_DOWN: {
			  mReadyToUnselect = true;
			  break;
		  }
		  case MotionEvent.ACTION_POINTER_DOWN: {
			  if(!mPinchZooming) {
			          // The distance is signed, so zooming starts only when pointer 0 lies to the
			          // right of pointer 1 by more than the threshold.
			          mInitialDistanceX = e.getX(0) - e.getX(1);
			          mPinchZooming = mInitialDistanceX > EditorConstants.EDITOR_TRIGGER_PINCHZOOM_MINIMUM_DISTANCE;
			  }
                // The rotation reference is captured once per gesture, from the first pointer's y.
                if (mPinchRotating == 0) {
                    mPinchRotating = (int)e.getY(0);
                }
			  break;
		  }
		  case MotionEvent.ACTION_MOVE:
              // Gestures act only on the selected entity; the scale is computed from the initial
              // distance each time, not accumulated.
              if (mSelectedEntity > -1) {
                  if(mPinchZooming) {
                      mCurrentDistanceX = e.getX(0) - e.getX(1);
                      if(mCurrentDistanceX > EditorConstants.EDITOR_TRIGGER_PINCHZOOM_MINIMUM_DISTANCE && mSelectedEntity > -1) {
                          mEntity.get(mSelectedEntity).SetScale(mCurrentDistanceX / mInitialDistanceX);
                      }
                  }
                  if (mPinchRotating > 0) {
                      // Moving the first finger up gives a positive rotation, moving it down a
                      // negative one.
                      mEntity.get(mSelectedEntity).SetRotation(mPinchRotating - e.getY(0));
                  }
              }
              break;
		  // Lifting any finger ends both gestures, and clears the selection once a first-finger
		  // down has happened.
		  case MotionEvent.ACTION_POINTER_UP: {
              mPinchRotating = 0;
              mPinchZooming = false;
              if (mReadyToUnselect)
		      UnSetSelectedEntity();
              break;
		  }
		  case MotionEvent.ACTION_UP: {
              mPinchRotating = 0;
              mPinchZooming = false;
              if (mReadyToUnselect)
		      UnSetSelectedEntity();
		      break;
		  }
	  }
	  
	  // Every scene touch is consumed.
	  return true;
  }

    // Implements
    @Override
    public boolean onAreaTouched(TouchEvent te, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        // Area touches are consumed without any action.
        return true;
    }

    // --------------------------------------------
    // XML Level loading and saving
    // --------------------------------------------

    public void LoadLevel(int id) {
        // Removes everything from the scene and the level, including the background and edge lines,
        // so LoadLevel() below rebuilds them after the entities are created.
        UnSetSelectedEntity();
        mScene.detachChildren();
        mScene.clearTouchAreas();
        mEntity.clear();
        // LoadLevel() below registers the FPS and scene handlers again.
        getEngine().clearUpdateHandlers();
        mScene.clearUpdateHandlers();
        // The level id is stored before loading so later saves write back to this level without
        // asking.
        mLoadedLevel = id;
        mMyLevelLoader.LoadLevelFromFile(this, mLoadedLevel);
        EntityFactory.CreateEntitiesFromData(this, true);
        LoadLevel();
	}

	public void SaveLevel(int id) {
		mMyLevelLoader.SaveLevelToFile(this, id, mEntity);		
		// Later saves go to this level without asking, so the cached selector is dropped.
		mLoadedLevel = id;
		removeDialog(EditorConstants.EDITOR_SAVE_LEVEL);
	} 
	
    /**
     * Open always returns a level selector; save returns one only when no level is known,
     * otherwise it writes the entities to the known level and falls through to the superclass.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
    	switch (id) {
    	
    	case EditorConstants.EDITOR_OPEN_LEVEL: {
    		return UserInterface.ShowLevelSelector(this, "Load level", id);
    	}
    	
    	case EditorConstants.EDITOR_SAVE_LEVEL: {
    		if (mLoadedLevel > -1) {
    			mMyLevelLoader.SaveLevelToFile(this, mLoadedLevel, mEntity);
    		} else {
    			return UserInterface.ShowLevelSelector(this, "Save level", id);
    		}
    		break;
    	}
    	 
    	}
    	return super.onCreateDialog(id);
    }

    /**
     * Dialogs must be shown on the UI thread, while the editor's touch events run on the engine's
     * update thread.
     */
    public void OpenLevelSelector(final int id) {
        runOnUiThread(new Runnable() {
            public void run() {           			
            	showDialog(id);	
            }
        });
	}

   
}
