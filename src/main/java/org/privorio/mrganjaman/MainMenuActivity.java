/*
 * Shows the level-select menu: a scrollable grid of level buttons drawn in the scene, with a
 * bottom panel, an exit button and total-score text on a HUD that stays put while the camera
 * moves. Vertical drags move the camera through onScroll, and once the finger lifts, the update
 * handler eases mCurrentY toward a row boundary, kept within 0..limitScrollY. Levels up to
 * mMaxLevelReached, read from preferences in onCreate, are unlocked and touchable; the others show
 * a lock. A tap on an unlocked button plays a click and passes the level number to loadLevel,
 * which starts the game activity and closes the menu.
 */
package org.privorio.mrganjaman;

import android.content.Intent;
import android.os.Bundle;

import com.badlogic.gdx.math.Vector2;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.detector.ClickDetector;
import org.anddev.andengine.input.touch.detector.ScrollDetector;
import org.anddev.andengine.input.touch.detector.SurfaceScrollDetector;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.HorizontalAlign;
import org.privorio.mrganjaman.extensions.ScoreSystem;

public class MainMenuActivity extends BaseGameActivity implements ScrollDetector.IScrollDetectorListener, Scene.IOnSceneTouchListener, ClickDetector.IClickDetectorListener {
    
	private BitmapTextureAtlas mBitmapTextureAtlas;
	protected Camera mCamera;
	protected HUD mHUD;
	private Scene mScene;
	private Sprite mBackground;
	
	private TextureRegion mLevelButtonTextureRegion;
	private TextureRegion mLockTextureRegion;
	private TextureRegion mStarTextureRegion;
	private TextureRegion mBottomPanelTextureRegion;	
	private TextureRegion mBackgroundTextureRegion;
	/**
	 * Scene Y where the bottom panel starts; set in onLoadScene and used by the button touch
	 * handlers to ignore taps over the panel.
	 */
	private int mBottomPanelPosY;
	private TextureRegion mMenuExitTextureRegion;
	private SurfaceScrollDetector mScrollDetector;
	private ClickDetector mClickDetector;
	/**
	 * True while a finger drags or after snapping has settled; false after ACTION_UP, which lets
	 * the update handler snap mCurrentY.
	 */
	private boolean mScrolling;
	protected static int FONT_SIZE = 64;
	
	/**
	 * Grid spacing: button n (counting from 1) sits at x = 25 + 154*((n-1)%5), y = 10 +
	 * 120*((n-1)/5); for example, level 7 is at (179, 130).
	 */
	protected static int LEVEL_PADDING_X = 154;
	protected static int LEVEL_PADDING_Y = 120;
	protected static int LEVEL_COLUMNS = 5;
	protected static int LEVEL_ROWS = 4;
	protected static int LEVELS = LEVEL_COLUMNS * LEVEL_ROWS;
	/**
	 * Highest unlocked level; public static, and overwritten from preferences in every onCreate.
	 */
	public static int mMaxLevelReached = 1;
	
	/**
	 * Vertical scroll offset in scene units: the camera centre Y is CAMERA_HEIGHT/2 + mCurrentY,
	 * and the background sprite's Y equals it.
	 */
	private float mCurrentY = 0f;
	private int iLevelClicked = -1;
	/**
	 * Largest allowed mCurrentY: the grid height (4 rows of 120 = 480) minus the visible height
	 * above the bottom panel.
	 */
	private int limitScrollY;
	
	private Vector2 mTouchDownPosition = new Vector2();	
	public static int[] mGameMessageCounter = new int[LEVELS];
	
	@Override
	public void onLoadComplete() {
	}	
	
	@Override
	public void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);			
		// When no value is stored, the default of 1 leaves only level 1 unlocked.
		mMaxLevelReached = getSharedPreferences("game", MODE_PRIVATE).getInt("level", 1);
		MyInterstitialAd.load(this);
	}
		
	@Override
	public void onLoadResources() {
		FontManager.CreateMenuFonts(this);
		/* Load Texture. */
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
		// All six menu images share one atlas: the panel at the top-left with the background right
		// under it, and the smaller images stacked in a column at x = 800.
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);

		this.mBottomPanelTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "menu_botton.png", 0, 0);
		this.mBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "menu_background.jpg", 0, this.mBottomPanelTextureRegion.getHeight());
		this.mMenuExitTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "menu_exit.png", 800, 0);
		this.mLevelButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "level_butt.png", 800, 100);
		this.mLockTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "lock.png", 800, 250);
		this.mStarTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "star.png", 800, 350);
		this.mEngine.getTextureManager().loadTexture( this.mBitmapTextureAtlas);

		SoundManager.getInstance().LoadMenuSounds(this, this);
	}

	@Override
	public Engine onLoadEngine() {
		this.mCamera = new Camera(0, 0, GameConstants.CAMERA_WIDTH, GameConstants.CAMERA_HEIGHT);
		this.mHUD = new HUD();
		final EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new FillResolutionPolicy(), this.mCamera);
		engineOptions.setNeedsSound(true);
		engineOptions.setNeedsMusic(true);
		// Touch events are handled on the update thread, so handlers can change entities directly;
		// loadLevel posts to the UI thread to start an activity.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);
		return new Engine(engineOptions);
	}

	@Override
	public Scene onLoadScene() {
		this.mScene = new Scene();
		this.mScene.setBackground(new ColorBackground(1, 1, 1));
		// The HUD is drawn over the camera view without scrolling, so the panel, exit button and
		// score stay in place while the grid moves.
		this.getEngine().getCamera().setHUD(this.mHUD);
	    this.mScrollDetector = new SurfaceScrollDetector(this);
	    this.mClickDetector = new ClickDetector(this);
	    this.mScene.setOnSceneTouchListener(this);		
	    mScene.setTouchAreaBindingEnabled(true);
	    
	    mBottomPanelPosY = GameConstants.CAMERA_HEIGHT - this.mBottomPanelTextureRegion.getHeight();
	    this.limitScrollY = (LEVEL_ROWS*LEVEL_PADDING_Y) - mBottomPanelPosY;
	    
	    this.mBackground = new Sprite(0, 0, this.mBackgroundTextureRegion);
	    this.mScene.attachChild(this.mBackground);
		final Sprite scorePanel = new Sprite(0,  mBottomPanelPosY, this.mBottomPanelTextureRegion);
		this.mHUD.attachChild(scorePanel);
		
		CreateLevelBoxes();	    		
		
		// Closes the menu on ACTION_UP; other actions return false and are not consumed.
		final Sprite menu_exit =  new Sprite(710, 402, this.mMenuExitTextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
		        	SoundManager.getInstance().mMenuClickSound.play();
					finish();
					return true;					
				}
				return false;
			}
		};
		this.mHUD.attachChild(menu_exit);
		this.mHUD.registerTouchArea(menu_exit);
		
		final Text scoreText = new Text(10, 420, FontManager.mAdvertFontBig, "Total score: "+ScoreSystem.getInstance().GetLevelsScore(this, mMaxLevelReached), HorizontalAlign.LEFT);
		scoreText.setColor(.04f, .45f, .14f);		
		this.mHUD.attachChild(scoreText);
		
		SoundManager.getInstance().SetSoundVolFromPref();
		
		this.mScene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() { }
			
			@Override
			public void onUpdate(final float pSecondsElapsed) {
					// After the finger lifts, each frame pushes mCurrentY away from the middle of
					// its 120-unit row by a tenth of its distance from that middle, so it drifts
					// to the nearer row start. Example: at 150, fY = 30 and fYhalf = -30, giving
					// 120 - 30 + 60 - 3 = 147; it keeps falling until the remainder is under 6,
					// when mScrolling becomes true and snapping stops. Exactly at the midpoint it
					// stays put.
					if (!mScrolling) {
						float fY = Math.abs(mCurrentY % LEVEL_PADDING_Y);
						if (fY < 6) {
							mScrolling = true;
						}
						float fYhalf = fY - LEVEL_PADDING_Y/2;
						mCurrentY = ((int)(mCurrentY / LEVEL_PADDING_Y))*LEVEL_PADDING_Y + fYhalf + LEVEL_PADDING_Y/2 + fYhalf/10;
						// Keeps mCurrentY within 0..limitScrollY; reaching the upper limit also
						// ends snapping.
						if (mCurrentY < 0) {
							mCurrentY = 0;
						}
						if (mCurrentY >= limitScrollY) {
							mCurrentY = limitScrollY;
							mScrolling = true;
						}						
					    // The camera follows mCurrentY; the background is moved by the same amount
					    // in MoveBackgroundWithCamera, so it stays fixed on screen.
					    MainMenuActivity.this.mCamera.setCenter(GameConstants.CAMERA_WIDTH / 2, GameConstants.CAMERA_HEIGHT / 2 + mCurrentY);
					}
				// Runs every frame, also while dragging, so the background never lags behind the
				// camera.
				MoveBackgroundWithCamera();
			}
		});

		return this.mScene;
	}

	/**
	 * Every scene touch goes to both detectors and is reported as handled.
	 */
	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		this.mClickDetector.onTouchEvent(pSceneTouchEvent);
		this.mScrollDetector.onTouchEvent(pSceneTouchEvent);	
		return true;
	}
	/**
	 * pY is the drag distance reported by the scroll detector; a positive pY lowers mCurrentY. A
	 * step that would leave 0..limitScrollY is dropped whole rather than clipped. ACTION_UP clears
	 * mScrolling so that snapping resumes.
	 */
	@Override
	public void onScroll(ScrollDetector pScollDetector, TouchEvent pTouchEvent, float pX, float pY) {
		if (pTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			mScrolling = true;
		} else if (pTouchEvent.getAction() == TouchEvent.ACTION_UP) {
			mScrolling = false;
		}
		if ((mCurrentY - pY < 0) || (mCurrentY - pY > limitScrollY)) { 
			return;
		}
		this.mCamera.offsetCenter(0, -pY);
		mCurrentY -= pY;
		MoveBackgroundWithCamera();
	}

	@Override
	public void onClick(ClickDetector pClickDetector, TouchEvent pTouchEvent) {
	}
	
	/**
	 * Builds the grid row by row, one button per level from 1 to LEVELS, with its lock or number
	 * and its score stars; both breaks stop once LEVELS buttons exist, which with 5 x 4 = 20
	 * happens only at the last cell.
	 */
	private void CreateLevelBoxes() {
		int curCreatedLevel = 1;
		int levelPosX = 25;
		int levelPosY = 10;

		for (int i = 0; i < LEVEL_ROWS; i++) {
			levelPosX = 25;			
			for (int j = 0; j < LEVEL_COLUMNS; j++) {
				final int levelToLoad = curCreatedLevel;
				final Sprite menuLevelLock;
				final Sprite background = new Sprite(levelPosX, levelPosY, this.mLevelButtonTextureRegion) {
					@Override
					public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
						if (pSceneTouchEvent.getY() < (mBottomPanelPosY + 30 + mCamera.getMinY())) {
							if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
								mTouchDownPosition.x = pSceneTouchEvent.getMotionEvent().getX();
								mTouchDownPosition.y = pSceneTouchEvent.getMotionEvent().getY();
							}
							if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
								// A tap counts only if the finger moved less than 5 units on the
								// screen since ACTION_DOWN, so a scroll that ends over a button does
								// not open a level (in scene units the scrolled grid moves with it).
								if (mTouchDownPosition.dst(pSceneTouchEvent.getMotionEvent().getX(), pSceneTouchEvent.getMotionEvent().getY()) < 5) {
									// A level above mMaxLevelReached maps to -1, which loadLevel
									// ignores.
									if (levelToLoad > mMaxLevelReached)
										iLevelClicked = -1;
									else {
										iLevelClicked = levelToLoad;
										SoundManager.getInstance().mMenuClickSound.play();
									}
									loadLevel(iLevelClicked);
									return true;								
								}
							}						
						}
						return false;
					}
				};
				mScene.attachChild(background);	
				
				// Locked levels get a lock icon and are never registered as touch areas; unlocked
				// ones show their number centred around x = 55 in the button.
				if (curCreatedLevel > mMaxLevelReached) {
					menuLevelLock = new Sprite(7, 12, mLockTextureRegion);
					background.attachChild(menuLevelLock);					
				} else {
					final Text levelText = new Text(0, 0, FontManager.mAdvertFontBig, String.valueOf(curCreatedLevel));
					levelText.setColor(.2f, .2f, .2f);
					levelText.setScale(1.2f);	
					levelText.setPosition(55 - levelText.getWidth()/2, 46);
					background.attachChild(levelText);
					this.mScene.registerTouchArea(background);
				}	
				// Stars for the score reached in this level
				int levelScore = ScoreSystem.getInstance().GetLevelScore(this, curCreatedLevel);
				int stars = 0;
				if (levelScore > (GameConstants.MAX_SCORE - 20000))
					stars = 3;
				else if (levelScore > (GameConstants.MAX_SCORE - 40000))
					stars = 2;
				else if (levelScore > (GameConstants.MAX_SCORE - 60000))
					stars = 1;
				
				// Stars fill from the bottom: k runs down from 3 while k > 3 - stars, at y offsets
				// 65, 39 and 13 from the button top, so 2 stars are drawn at +65 and +39. They are
				// attached to the scene, not the button, at x + 112.
				for (int k = 3; k > (3-stars); k--) {	
					Sprite menuLevelStar = new Sprite(levelPosX + 112, levelPosY + k*26 - 13, mStarTextureRegion);
					mScene.attachChild(menuLevelStar);					
				}					
				
				curCreatedLevel++;
				levelPosX += LEVEL_PADDING_X;
				if (curCreatedLevel > LEVELS) {
					break;
				}
			}
			if (curCreatedLevel > LEVELS)
				break;
			levelPosY += LEVEL_PADDING_Y;
		}
	}
	
	private void MoveBackgroundWithCamera() {
		mBackground.setPosition(0, mCurrentY);
	}
	
	/**
	 * Ignores -1. Otherwise it posts to the UI thread, since touches arrive on the update thread,
	 * starts GameActivity with the level in the "level" extra, and finishes this menu.
	 */
	private void loadLevel(final int iLevel) {
		if (iLevel != -1) {
			runOnUiThread(new Runnable() {
	            @Override
	            public void run() {
	                Intent i = new Intent(MainMenuActivity.this, GameActivity.class);
	                i.putExtra("level", iLevel);
	                startActivity(i);
	                finish();
	                iLevelClicked = -1;
	            }
			});
		}
	}
	
}
