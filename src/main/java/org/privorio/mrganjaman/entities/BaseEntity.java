/*
 * Holds the state and drag behaviour shared by every scene entity: an id, the owning activity, a
 * touch flag, the created position mX/mY, a texture name and the grab offset. Subclasses own the
 * sprite and supply size, scale, rotation and draw order through the abstract methods, and must
 * call CreateScene here from their own CreateScene. OnAreaTouched turns touch down, move and up
 * into a grab, a grid-snapped drag through SetPosition, and a release. On touch down in the editor
 * it also reports the entity's id as selected.
 */
package org.privorio.mrganjaman.entities;

import android.graphics.Rect;

import org.anddev.andengine.input.touch.TouchEvent;
import org.privorio.mrganjaman.BaseActivity;
import org.privorio.mrganjaman.EditorActivity;
import org.privorio.mrganjaman.editor.EditorConstants;

public abstract class BaseEntity {
	private int mID;
	
	public int getID() {
		return mID;
	}
	
	public void setID(int pID) {
		mID = pID;
	}
	
	protected BaseActivity mActivity;
	
	protected boolean mTouchable;
	private boolean mGrabbed = false;
	
	protected int mX;
	protected int mY;
	
	protected float mInitialScale;
	
	protected String mTexture;
	
	private float mTouchX;
	private float mTouchY;

	abstract public String getType();
	abstract public void SetPosition(int pX, int pY);
	abstract public float getWidth();
	abstract public float getHeight();
	abstract public void SetRotation(float pRot);
	abstract public float getRotation();
	abstract public void SetScale(float pScale);
	abstract public float getScale();
	abstract public void SetColor(float pRed, float pGreen, float pBlue);
	abstract public String getTexture();
	abstract public int getOrder();
	
	/**
	 * Grid size in scene units that drag positions are rounded to.
	 */
	public int getStepValue() {
		return 16;
	}
	
	public float getPositionX() {
		return this.mX;
	}

	public float getPositionY() {
		return this.mY;
	}
	
	/**
	 * Subclasses call this first so the touch flag, texture name and position are set before their
	 * sprite is built.
	 */
	public void CreateScene(int pPosX, int pPosY, float pRot, float pScale, String pTexture, boolean pTouchable) {
		mTouchable = pTouchable;
		mTexture = pTexture;
		mX = pPosX;
		mY = pPosY;
	}
	
	abstract public void DeleteEntity();
	
	BaseEntity(BaseActivity pActivity) {
		mActivity = pActivity;
	}
	
	/**
	 * The box is centred on the created position mX/mY and uses the scaled size. For example,
	 * width 64, scale 0.5 and mX 100 give left 84 and right 116.
	 */
	public Rect GetRect() {
		return new Rect(
				(int)(mX - (getWidth()/2 * getScale())),
				(int)(mY - (getHeight()/2 * getScale())),
				(int)(mX + (getWidth()/2 * getScale())),
				(int)(mY + (getHeight()/2 * getScale()))
				);
	}
	
	public boolean OnAreaTouched(final TouchEvent pTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		if (!mTouchable) return false;
		
		// Rounds the touch point inside the sprite down to the editor grid. For a step of 16, a
		// local x of 37 gives 32.
		int posX = (int)(pTouchAreaLocalX / EditorConstants.EDITOR_STEP) * EditorConstants.EDITOR_STEP;
		int posY = (int)(pTouchAreaLocalY / EditorConstants.EDITOR_STEP) * EditorConstants.EDITOR_STEP;
		
		switch (pTouchEvent.getAction()) {
			case TouchEvent.ACTION_DOWN:
				mGrabbed = true;
				
				// This is an exact class match, so a subclass of EditorActivity would not report
				// the selection.
				if (mActivity.getClass() == EditorActivity.class) {
					((EditorActivity)mActivity).SetSelectedEntity(mID);
				}
				
				// Stores the grab point shifted by half the sprite size. Move events subtract this
				// offset from the scene touch position.
				mTouchX = posX - getWidth()/2;
				mTouchY = posY - getHeight()/2;
				
				break;
				
			case TouchEvent.ACTION_MOVE:
				if (mGrabbed) {
					// Integer division truncates toward zero, which makes the new position a
					// multiple of getStepValue before SetPosition centres the sprite there.
					int moveX = (int)(pTouchEvent.getX() - mTouchX)/getStepValue();
					int moveY = (int)(pTouchEvent.getY() - mTouchY)/getStepValue();
										
					SetPosition(moveX * getStepValue(), moveY * getStepValue());
				}
				break;
	
			case TouchEvent.ACTION_UP:
				if (mGrabbed) {
					mGrabbed = false;
				}
				break;
		}
		
		// Touchable entities consume every touch action, including ones they do not handle.
		return true;
	}
}
