// Stand-in for AndEngine GLES1's Entity: a scene-graph node that keeps position, colour, scale,
// rotation, children, modifiers and update handlers; nothing is drawn, since there is no renderer.
package org.anddev.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.modifier.EntityModifier;

public class Entity implements IEntity {
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<EntityModifier> mEntityModifiers = new ArrayList<EntityModifier>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private float mX;
	private float mY;
	private boolean mVisible = true;
	private float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
	private float mScaleX = 1, mScaleY = 1;
	private float mRotation, mRotationCenterX, mRotationCenterY;
	private int mZIndex;

	public Entity() {
	}

	public Entity(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getX() { return mX; }
	public float getY() { return mY; }

	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public boolean isVisible() { return mVisible; }
	public void setVisible(final boolean pVisible) { mVisible = pVisible; }

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		setColor(pRed, pGreen, pBlue);
		mAlpha = pAlpha;
	}

	public void setAlpha(final float pAlpha) { mAlpha = pAlpha; }
	public float getRed() { return mRed; }
	public float getGreen() { return mGreen; }
	public float getBlue() { return mBlue; }
	public float getAlpha() { return mAlpha; }

	public void setScale(final float pScale) { setScale(pScale, pScale); }

	public void setScale(final float pScaleX, final float pScaleY) {
		mScaleX = pScaleX;
		mScaleY = pScaleY;
	}

	public float getScaleX() { return mScaleX; }
	public float getScaleY() { return mScaleY; }
	public float getRotation() { return mRotation; }
	public void setRotation(final float pRotation) { mRotation = pRotation; }

	public void setRotationCenter(final float pX, final float pY) {
		mRotationCenterX = pX;
		mRotationCenterY = pY;
	}

	public void setZIndex(final int pZIndex) { mZIndex = pZIndex; }
	public Entity getParent() { return mParent; }
	public int getChildCount() { return mChildren.size(); }
	public Entity getChild(final int pIndex) { return mChildren.get(pIndex); }

	public void attachChild(final Entity pEntity) {
		mChildren.add(pEntity);
		pEntity.mParent = this;
	}

	public boolean detachChild(final Entity pEntity) {
		final boolean removed = mChildren.remove(pEntity);
		if (removed) {
			pEntity.mParent = null;
		}
		return removed;
	}

	public void detachChildren() {
		for (final Entity child : mChildren) {
			child.mParent = null;
		}
		mChildren.clear();
	}

	/** Stable sort by z-index. */
	public void sortChildren() {
		Collections.sort(mChildren, new Comparator<Entity>() {
			public int compare(final Entity pA, final Entity pB) {
				return Integer.compare(pA.mZIndex, pB.mZIndex);
			}
		});
	}

	public void registerEntityModifier(final EntityModifier pModifier) { mEntityModifiers.add(pModifier); }
	public boolean unregisterEntityModifier(final EntityModifier pModifier) { return mEntityModifiers.remove(pModifier); }
	public void registerUpdateHandler(final IUpdateHandler pHandler) { mUpdateHandlers.add(pHandler); }
	public void clearUpdateHandlers() { mUpdateHandlers.clear(); }

	public void onUpdate(final float pSecondsElapsed) {
		onManagedUpdate(pSecondsElapsed);
	}

	/** Modifiers, then update handlers, then children; each list is walked on a copy, so a
	 * callback may change it. */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final EntityModifier modifier : snapshot(mEntityModifiers)) {
			modifier.onUpdate(pSecondsElapsed, this);
			// Always dropped here; the library keeps a finished modifier that is set not to be
			// removed when finished.
			if (modifier.isFinished()) {
				mEntityModifiers.remove(modifier);
			}
		}
		for (final IUpdateHandler handler : snapshot(mUpdateHandlers)) {
			handler.onUpdate(pSecondsElapsed);
		}
		for (final Entity child : snapshot(mChildren)) {
			if (child.mParent == this) {
				child.onUpdate(pSecondsElapsed);
			}
		}
	}

	/** A copy to walk while callbacks change the list; most lists are empty, and share no copy. */
	private static <T> List<T> snapshot(final ArrayList<T> pList) {
		return pList.isEmpty() ? Collections.<T>emptyList() : new ArrayList<T>(pList);
	}

	public void onDraw(final GL10 pGL, final Camera pCamera) {
		onManagedDraw(pGL, pCamera);
	}

	protected void onManagedDraw(final GL10 pGL, final Camera pCamera) {
	}
}
