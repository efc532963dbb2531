/*
 * Builds the editor's controls on the HUD: a scrollable gray column of element buttons on the
 * left, and open, save and delete buttons on the right. Dragging the column moves it together with
 * its attached buttons. The shared mLeftPanelMoved flag makes a button release that ends a drag do
 * nothing instead of adding an element. Every tap is routed by casting mActivity to
 * EditorActivity. Each call to createMenuScene appends another eleven buttons to the list and
 * builds a new set of controls.
 */
package org.privorio.mrganjaman.editor;

import java.util.ArrayList;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.privorio.mrganjaman.BaseActivity;
import org.privorio.mrganjaman.EditorActivity;
import org.privorio.mrganjaman.GameConstants;

public class EditorPanel {
	private BaseActivity mActivity;
	/**
	 * Last touch Y seen by the panel; each move is measured from it, so every delta covers one
	 * event rather than the whole drag.
	 */
	private float mTouchY;
	/**
	 * Set when a single move step exceeds 10 units; a press on a button clears it, and that
	 * button's release reads it.
	 */
	private boolean mLeftPanelMoved;
	/**
	 * Current vertical offset of the panel, clamped on every move to between CAMERA_HEIGHT -
	 * MAX_LEFT_PANEL_HEIGHT and 0.
	 */
	private float leftPanelPositionY;
	/**
	 * Buttons start at y 20 and are spaced 60 apart, so ID 11 sits at 620, inside this height.
	 */
	private final int MAX_LEFT_PANEL_HEIGHT = 1000;
	
	private ArrayList<EditorButton> buttons;
	
	public EditorPanel(BaseActivity activity){
		buttons = new ArrayList<EditorButton>();
		mActivity = activity;
		leftPanelPositionY = 0;
	}
	public void createMenuScene() 
	{
		Rectangle panel = new Rectangle(0, 0, 80, MAX_LEFT_PANEL_HEIGHT) {
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY){ 
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
					mTouchY = pSceneTouchEvent.getY();					
				}else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE){
					float deltaY = pSceneTouchEvent.getY() - mTouchY;
					if(Math.abs(deltaY) > 10) {
						mLeftPanelMoved = true;
					}
					// Example: at offset 0, dragging down 30 gives 30, which the next lines clamp
					// back to 0, so the top of the panel cannot move below the top of the screen.
					leftPanelPositionY = leftPanelPositionY + deltaY;
					if(leftPanelPositionY < (GameConstants.CAMERA_HEIGHT - MAX_LEFT_PANEL_HEIGHT)) leftPanelPositionY = (GameConstants.CAMERA_HEIGHT - MAX_LEFT_PANEL_HEIGHT);
					if(leftPanelPositionY > 0) leftPanelPositionY = 0;
					this.setPosition(0, leftPanelPositionY);
					mTouchY = pSceneTouchEvent.getY();
					// Consuming the move keeps the drag from also reaching other touch areas as a
					// move.
					return true;
				}				
				return false;
			}
			
		};

		panel.setColor(0.5f, 0.5f, 0.5f,0.8f);
		// Attaching draws the panel; registering is what lets its onAreaTouched run.
		mActivity.getHUD().attachChild(panel);
		mActivity.getHUD().registerTouchArea(panel);

		// IDs 1 to 11 set each button's row and are passed as buttonID to AddNewElement; several
		// IDs share the btnTmp texture.
		buttons.add(new EditorButton(mActivity.getTextureContainer().GetTextureByName("btnPlayer"), 1));
		buttons.add(new EditorButton(mActivity.getTextureContainer().GetTextureByName("btnBox2"), 2));
		buttons.add(new EditorButton(mActivity.getTextureContainer().GetTextureByName("btnPole1"), 3));
		buttons.add(new EditorButton(mActivity.getTextureContainer().GetTextureByName("btnBox1"), 4));
		buttons.add(new EditorButton(mActivity.getTextureContainer().GetTextureByName("btnTmp"), 5));
		buttons.add(new EditorButton(mActivity.getTextureContainer().GetTextureByName("btnGrass1"), 6));
		buttons.add(new EditorButton(mActivity.getTextureContainer().GetTextureByName("btnGrass2"), 7));
		buttons.add(new EditorButton(mActivity.getTextureContainer().GetTextureByName("btnGrass3"), 8));
		buttons.add(new EditorButton(mActivity.getTextureContainer().GetTextureByName("btnTmp"), 9));
		buttons.add(new EditorButton(mActivity.getTextureContainer().GetTextureByName("btnTmp"), 10));
		buttons.add(new EditorButton(mActivity.getTextureContainer().GetTextureByName("btnBarrel"), 11));
		
		for (EditorButton editorButton : buttons){
			// Copied to a final local so the anonymous sprite can capture it.
			final int buttonID = editorButton.mID;
			// Row y is (ID - 1) * 60 + 20 in panel coordinates, so ID 1 is at 20 and ID 6 at 320.
			Sprite b = new Sprite(16, (editorButton.mID - 1) * 60 + 20, editorButton.mTextureRegion) {
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY){    
	        		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
	        			// A fresh press clears a drag flag left over from an earlier scroll.
	        			mLeftPanelMoved = false;
	        		}
	        		
	        		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
	        			// A release that ends a drag past the threshold is not treated as a tap.
	        			if(mLeftPanelMoved){
	        				return false;
	        			}else{
	        				((EditorActivity)mActivity).AddNewElement(buttonID);
	        				return true;
	        			}
	        		}
	    			return false;
				};
			};
			// Attached to the panel rather than the HUD, so the button scrolls with it.
			panel.attachChild(b);
			mActivity.getHUD().registerTouchArea(b);
		}

		// Open, save and bin sit in a fixed column at HUD x 730 and do not scroll.
		Sprite open = new Sprite(730, 10, mActivity.getTextureContainer().GetTextureByName("btnOpen")) {
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY){    
        		// Acts on release only; the mode constant tells the selector whether to open or to
        		// save.
        		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
    				((EditorActivity)mActivity).OpenLevelSelector(EditorConstants.EDITOR_OPEN_LEVEL);
    				return true;
        		}
    			return false;
			};
		};		
		mActivity.getHUD().attachChild(open);
		mActivity.getHUD().registerTouchArea(open);
		
		Sprite save = new Sprite(730, 80, mActivity.getTextureContainer().GetTextureByName("btnSave")) {
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY){    
        		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
    				((EditorActivity)mActivity).OpenLevelSelector(EditorConstants.EDITOR_SAVE_LEVEL);
    				return true;
        		}
    			return false;
			};
		};		
		mActivity.getHUD().attachChild(save);
		mActivity.getHUD().registerTouchArea(save);
		
		// Deletes, on release, whatever EditorActivity currently has selected.
		Sprite bin = new Sprite(730, 320, mActivity.getTextureContainer().GetTextureByName("btnBin")) {
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY){    
        		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
    				((EditorActivity)mActivity).DeleteSelectedEntity();
    				return true;
        		}
    			// The press is taken too, so it does not reach the map and select the element under the button.
    			return pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN;
			};
		};		
		mActivity.getHUD().attachChild(bin);
		mActivity.getHUD().registerTouchArea(bin);
	}
}
