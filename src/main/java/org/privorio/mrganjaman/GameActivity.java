/*
 * Runs one game level per activity instance. onCreate reads the level number from the launching
 * intent's "level" extra, loads texture data and the level file, and wires the AndEngine render
 * view and a banner ad. The engine is built stopped; onLoadScene calls ResetLevel, which clears
 * every entity, handler and HUD child before LoadLevel rebuilds them and starts the engine. A
 * scene update handler drives each frame while gameEnd is false and ends the level through popups,
 * whose buttons call back FirePopupResetButton or FirePopupNextButton. Moving to another level
 * finishes this activity and starts a new one with that level in the intent.
 */
package org.privorio.mrganjaman;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.LimitedFPSEngine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.util.FPSCounter;
import org.anddev.andengine.input.touch.TouchEvent;
import org.privorio.mrganjaman.background.Background;
import org.privorio.mrganjaman.enemies.EnemiesManager;
import org.privorio.mrganjaman.entities.BaseEntity;
import org.privorio.mrganjaman.entities.EntityFactory;
import org.privorio.mrganjaman.entities.PlantEntity;
import org.privorio.mrganjaman.entities.PlayerEntity;
import org.privorio.mrganjaman.extensions.ScoreSystem;
import org.privorio.mrganjaman.hud.SoundControl;
import org.privorio.mrganjaman.hud.TurboControl;
import org.privorio.mrganjaman.levelloader.LevelValues;
import org.privorio.mrganjaman.levelloader.MyLevelLoader;
import org.privorio.mrganjaman.textures.EntityTextureContainer;
import org.privorio.mrganjaman.textures.TextureData;
import org.privorio.mrganjaman.textures.TextureDataContainer;

public class GameActivity extends BaseActivity implements Scene.IOnSceneTouchListener {
	// ===========================================================
	// Fields
	// ===========================================================

	private MyLevelLoader mMyLevelLoader = new MyLevelLoader();

	// ==========================================================
	// Base Methods
	// ==========================================================

	private int mLevel;
	public PlayerEntity playerEntity;

	@Override
	public EntityTextureContainer getTextureContainer() {
		return mEntityTextureContainer;
	}

	@Override
	public TextureDataContainer getTextureDataContainer() {
		return mTextureDataContainer;
	}

	public Engine getGameEngine() {
		return this.getEngine();
	}

	public Scene getScene() {
		return this.mScene;
	}

	public Camera getCamera() {
		return this.mCamera;
	}

	public HUD getHUD() {
		return this.mHUD;
	}

	public PlayerEntity getPlayer() {
		return this.playerEntity;
	}
	
    @Override
    public void onCreate(final Bundle pSavedInstanceState) {
    	super.onCreate(pSavedInstanceState);
    	
        // The launching intent must carry a "level" extra; the value indexes
        // MainMenuActivity.mGameMessageCounter and is compared with LEVELS to detect the closing
        // level.
        mLevel = this.getIntent().getExtras().getInt("level");
        // Texture data must be read here because LoadLevel later iterates it to decide which
        // textures to load.
        mTextureDataContainer.ReadTextureData(this, "textures.xml");
        mMyLevelLoader.LoadLevelFromFile(this, mLevel);
        
        super.setContentView(R.layout.main_top);
 		this.mRenderSurfaceView = this.findViewById(R.id.rendersurfaceview);
    	this.mRenderSurfaceView.setEGLConfigChooser(false);
    	this.mRenderSurfaceView.setRenderer(mEngine);
    
   	 	// Make the Ad	 	
    	AdView myADView = findViewById(R.id.ad);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("345967E48C4FB5D22496467FB0F1D3EC").build();
        myADView.loadAd(adRequest);

        MyInterstitialAd.displayInterstitial(); 		
    	
    }

	public Engine onLoadEngine() {
		this.mCamera = new Camera(0, 0, GameConstants.CAMERA_WIDTH, GameConstants.CAMERA_HEIGHT);
		this.mHUD = new HUD();

		final EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(GameConstants.CAMERA_WIDTH, GameConstants.CAMERA_HEIGHT), this.mCamera);
		engineOptions.setNeedsSound(true);
		engineOptions.setNeedsMusic(true);
		// Touch callbacks run on the update thread, so onSceneTouchEvent and the scene update
		// handler never use playerEntity at the same time.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);
        
		// Caps updates at 50 frames per second; the engine is stopped so nothing updates until
		// LoadLevel calls start once the level is built.
		Engine engine = new LimitedFPSEngine(engineOptions, 50);
		engine.stop();

		return engine;
	}

	public void onLoadResources() {
		mBackground = new Background(this, "sun");
		mBackground.LoadBackgroundResources();
		
		FontManager.CreateGameFonts(this);

		SoundManager.getInstance().LoadSounds(this, this);
	}

	public Scene onLoadScene() {
		this.mScene = new Scene();
		this.mScene.setOnAreaTouchTraversalFrontToBack();
		this.getEngine().getCamera().setHUD(mHUD);

		mBackground.CreateBackgroundScene(GameConstants.CAMERA_HEIGHT);
		
		// Builds the first level here, so entities and handlers exist before the scene is returned
		// to the engine.
		ResetLevel();
		
		BubbleTip.Initialize(this);
		
		return this.mScene;
	}

	public void onLoadComplete() {
	}

	// ==========================================================
	// GAME
	// ==========================================================

	public void LoadLevel() {
		gameEnd = false;

		// Load Textures
		for (TextureData data : mTextureDataContainer.GetAllTextureData().values()) {
			// Only textures whose mLoad is above zero are loaded for the level.
			if (data.mLoad > 0) {
				getTextureContainer().Add(GameActivity.this, data.mName, data);
			}
		}
		
		CreateHUDs();

		EntityFactory.CreateEntitiesFromData(this, false);
		ParticleCollider.Initialize(this);
		
		RegisterHandlers();
		
		// Get Player entity
		List<BaseEntity> values = new ArrayList<BaseEntity>(mEntity.values());
		// Scans backwards, so if several entities report type "player", the one earliest in the
		// map's value order ends up in playerEntity.
		for (int i = values.size() - 1; i >= 0; i--) {
			BaseEntity e = values.get(i);
			if (e.getType() == "player") {
				playerEntity = (PlayerEntity)e;
			}
		}
		
      	// Display first tip message
    	if (LevelValues.mTipMessage != "" && MainMenuActivity.mGameMessageCounter[mLevel] < 2) {
    		UserInterface.ShowTip(this, LevelValues.mTipTitle, LevelValues.mTipMessage);
    		MainMenuActivity.mGameMessageCounter[mLevel]++;
    	}
    	
    	// Final level: closing animation without HUD
    	if (mLevel == MainMenuActivity.LEVELS + 1) {
            lastAnimated = new LastAnimated(playerEntity);
            TurboControl.Hide();
            for (BaseEntity e : mEntity.values()) {
            	if (e instanceof PlantEntity) {
            		((PlantEntity) e).HideLifeAndScore();
            	}
            }
            // On the final level scoreText is hidden; the update loop still sets its text.
            scoreText.setVisible(false);
    	}

	    EnemiesManager.LoadEnemy(this);

		// Started only after entities, handlers and enemies exist; PauseGame stops it again.
		getEngine().start();

		// Sorts the scene's children by z-index so entities added during loading draw in layer
		// order.
		mScene.sortChildren();
	}
	
	private ChangeableText scoreText;
	
	private void CreateHUDs() {
		// Capacity comes from the 12 characters of "FPS: XXXXXXX", which fits "Score: " plus five
		// digits, e.g. "Score: 99999".
		scoreText = new ChangeableText(520, 60, FontManager.mAdvertFont, "FPS:", "FPS: XXXXXXX".length());
		scoreText.setColor(0.1f, 0.1f, 0.1f);
		scoreText.setScale(1.4f);
		mHUD.attachChild(scoreText);
		
		SoundControl.Create(this);
		TurboControl.Create(this);
	}
	
	public void ClearLevel() {
		// The water sound is handled only once firstClick is set, the same guard PauseGame and
		// ResumeGame use.
		if (firstClick) {
			SoundManager.getInstance().mWaterSound.pause();
			SoundManager.getInstance().mWaterSound.seekTo(0);
		}
		
		// Makes the next frame of the update handler show the "Start level" popup.
		showLevelInfo = true;
		firstClick = false;
		
	    // Deleting the singletons makes the next getInstance build a fresh score and popup for the
	    // new level.
	    ScoreSystem.delInstance();
	    PopupWindow.delInstance();

		mEntity.clear();
		ParticleCollider.ClearEntities();
		EnemiesManager.clearEnemies();

		// Handlers are cleared so the RegisterHandlers call in LoadLevel does not stack a second
		// FPS counter and game loop on each reset.
		getEngine().clearUpdateHandlers();
		mScene.clearUpdateHandlers();

		getScene().detachChildren();		
		mHUD.detachChildren();
	}

	public void ResetLevel() {
		ClearLevel();
		
		LoadLevel();
		
		// The start time is taken after loading, so loading time is not counted.
		mGameStartTime = Ticker.getTime();
	}
	
	public void PauseGame() {
		// gameEnd makes the game loop return before any play logic; ResumeGame clears it and
		// restarts the engine.
		gameEnd = true;
		getEngine().stop();	
		if (firstClick) {
			SoundManager.getInstance().mWaterSound.pause();
		}
	}
	
	public void ResumeGame() {
		gameEnd = false;
		getEngine().start();
		if (firstClick) {
			SoundManager.getInstance().mWaterSound.resume();
		}
	}	

	private void RegisterHandlers() {
	    getEngine().registerUpdateHandler(new FPSCounter());
		mScene.setOnSceneTouchListener(this);
		mScene.setTouchAreaBindingEnabled(true);
		mScene.registerUpdateHandler(new IUpdateHandler() {
			public void reset() {}
			public void onUpdate(final float pSecondsElapsed) {
				// Show Text
				if (showLevelInfo && mLevel != MainMenuActivity.LEVELS + 1) {
					PopupWindow.getInstance().ShowText(GameActivity.this, "Start level " + mLevel);	
					showLevelInfo = false;
				}
				
				if (gameEnd) {
					return;
				}
				
				playerEntity.Update(pSecondsElapsed);
				
		    	BubbleTip.UpdateBubbles(pSecondsElapsed);

				PlantEntity plantEntity = EntityFactory.mPlantEntity;
		
				// Score reaching mEndScore passes the level and life below zero fails it, so life
				// of exactly 0 still plays on; passing is checked first and wins if both hold in
				// the same frame.
				boolean levelPassed = plantEntity.GetScore() >= LevelValues.mEndScore;
				boolean levelNotPassed = plantEntity.GetLife() < 0;
		
				if (levelPassed) {
			    	
					ScoreSystem.getInstance().SaveBestScore(GameActivity.this, mLevel);
					
					// After the last regular level no popup is shown: the activity is replaced by
					// a new one running the closing level LEVELS + 1.
					if (mLevel == MainMenuActivity.LEVELS) {
					    mLevel++;
					    ClearLevel();
					    Intent intent = new Intent(GameActivity.this, GameActivity.class);
					    intent.putExtra("level", mLevel);
					    startActivity(intent);
					    finish();
					} else {
						gameEnd = true;
						SoundManager.getInstance().mFinishSound.play();  
						PopupWindow.getInstance().ShowPopup(GameActivity.this, GameActivity.this, "Congratulation", PopupWindow.POPUP_LEVEL_COMPLETE);
		
						// The unlocked level in the "game" preferences only grows: finishing level
						// 3 with 2 stored writes 4, while replaying level 1 with 4 stored leaves
						// it unchanged.
						SharedPreferences prefs = getSharedPreferences("game", Context.MODE_PRIVATE);
						int level = prefs.getInt("level", 1);
						if (level < mLevel + 1) {
							prefs.edit().putInt("level", mLevel + 1).commit();	
						}	
					}
					
				} else if (levelNotPassed) {
					gameEnd = true;
					
					SoundManager.getInstance().mFailedSound.play();
					PopupWindow.getInstance().ShowPopup(GameActivity.this, GameActivity.this, "Failed", PopupWindow.POPUP_LEVEL_FAILED);			
		
				} else if (mLevel == MainMenuActivity.LEVELS + 1 && lastAnimated != null && lastAnimated.Update(pSecondsElapsed)) {
					gameEnd = true;
					PopupWindow.getInstance().ShowPopup(GameActivity.this, GameActivity.this, "Game finished", PopupWindow.POPUP_LEVEL_COMPLETE);		
					
				} else {
					// Pridaj skore za zivot
					ScoreSystem.getInstance().AddScore(-pSecondsElapsed);
		
					// Turbo and enemies advance only while the level is neither passed nor failed;
					// just above, the score drops by one point per second of play.
					TurboControl.Update(pSecondsElapsed);
		
				    EnemiesManager.UpdateEnemies(GameActivity.this, plantEntity, pSecondsElapsed);
		
					// Update HUD
					scoreText.setText("Score: " + Math.round(ScoreSystem.getInstance().GetScore()));
				}
			}
		});
	}

	
	private LastAnimated lastAnimated;
	private boolean showLevelInfo;


	// ==========================================================
	// POPUP
	// ==========================================================

	public void FirePopupResetButton(int popupType) {
		// Shows the HUD again, rebuilds the current level in place and closes the popup's child
		// scene.
		mHUD.setVisible(true);

		ResetLevel();

    	mScene.clearChildScene();
	}

	public void FirePopupNextButton(int popupType) {
		mHUD.setVisible(true);
		
    	gameEnd = false;

		// Complete and failed popups relaunch the activity: past LEVELS they return to the main
		// menu, a completed level moves to the next number and a failed one restarts the same
		// number; any other popup type, such as pause, just resumes.
		if (popupType == PopupWindow.POPUP_LEVEL_COMPLETE || popupType == PopupWindow.POPUP_LEVEL_FAILED) {
			if (mLevel > MainMenuActivity.LEVELS) {
			    startActivity(new Intent(this, MainMenuActivity.class));
			    finish();
			} else {
				if (popupType == PopupWindow.POPUP_LEVEL_COMPLETE) {
					++mLevel;
				}
				ClearLevel();
			    mScene.clearChildScene();
			    Intent intent = new Intent(this, GameActivity.class);
			    intent.putExtra("level", mLevel);
			    startActivity(intent);
			    finish();
			}
		} else {
			ResumeGame();
			mScene.clearChildScene();
		}   
	}

	// ==========================================================
	// POPUP END
	// ==========================================================


	// ==========================================================
	// GAME MENU
	// ==========================================================

	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
	    // Menu and Back both open the pause popup when no child scene is shown; otherwise,
	    // including Back while a popup is open, the key goes to the superclass.
	    if (pKeyCode == KeyEvent.KEYCODE_MENU && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
	        // If there is not a ChildScene being shown right now
	        if (mScene != null && mScene.hasChildScene() == false) {
	        	SoundManager.getInstance().mMenuClickSound.play();
				PopupWindow.getInstance().ShowPopup(GameActivity.this, GameActivity.this, "Pause", PopupWindow.POPUP_PAUSE);
	            return true;
	        }
	    } else if (pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
	    	
	        // If there is not a ChildScene being shown right now
	        if (mScene != null && mScene.hasChildScene() == false) {
	        	SoundManager.getInstance().mMenuClickSound.play();
				PopupWindow.getInstance().ShowPopup(GameActivity.this, GameActivity.this, "Pause", PopupWindow.POPUP_PAUSE);
	            return true;
	        }
	    }
	    return super.onKeyDown(pKeyCode, pEvent);
	}
	

	// ===========================================================
	// Touch Event Handling
	// ===========================================================

	/**
	 * Called for every touch event on the scene
	 * 
	 * @return true if we handled the event
	 */
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
	    
	    final float x = pSceneTouchEvent.getX();
	    final float y = pSceneTouchEvent.getY();
		    
		if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
				mTouchMove = true;
				buttonDown = false;
	            // Two downs less than 200 apart by Ticker.getTime call TurboControl.SetReset.
	            if (Ticker.getTime() - mLastTouchClick < 200) {
	            	TurboControl.SetReset();
				}
	            mLastTouchClick = Ticker.getTime();
				// A down steers the player only below y 160, the top third of the 480-high camera,
				// while drags steer anywhere.
				if (y > 160) {
					playerEntity.ChangeDirection(x, y);
				}
     	} else if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP) {
     		// Lift finger off screen
     		mTouchMove = false;
     	} else if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_MOVE) {
    		playerEntity.ChangeDirection(x, y);
     	}
	    
	    mPreviousX = x;
	    mPreviousY = y;
		
		// Every scene touch is consumed.
		return true;
	}

	private boolean buttonDown = false;

	// ===========================================================
	// Game Touch AREA
	// ===========================================================

	private float mPreviousX;
	private float mPreviousY;

	private long mLastTouchClick;
	
	private boolean mTouchMove;

	
}
