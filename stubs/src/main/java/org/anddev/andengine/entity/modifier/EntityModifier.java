// Stand-in for AndEngine GLES1's entity modifiers: a value changed linearly over a duration, one step
// on each update of its entity.
package org.anddev.andengine.entity.modifier;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.IModifier;

public abstract class EntityModifier implements IModifier<IEntity> {
	private final float mDuration;
	private float mSecondsElapsed;
	private boolean mStarted;
	private boolean mFinished;
	private final ArrayList<IModifierListener<IEntity>> mListeners = new ArrayList<IModifierListener<IEntity>>();

	protected EntityModifier(final float pDuration) {
		mDuration = pDuration;
	}

	public void addModifierListener(final IModifierListener<IEntity> pModifierListener) {
		mListeners.add(pModifierListener);
	}

	public boolean isFinished() {
		return mFinished;
	}

	public void onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		if (mFinished) {
			return;
		}
		if (!mStarted) {
			mStarted = true;
			for (final IModifierListener<IEntity> listener : mListeners) {
				listener.onModifierStarted(this, pEntity);
			}
		}
		mSecondsElapsed = Math.min(mDuration, mSecondsElapsed + pSecondsElapsed);
		onSetValue(pEntity, mDuration > 0 ? mSecondsElapsed / mDuration : 1);
		if (mSecondsElapsed >= mDuration) {
			mFinished = true;
			for (final IModifierListener<IEntity> listener : mListeners) {
				listener.onModifierFinished(this, pEntity);
			}
		}
	}

	protected static float interpolate(final float pFrom, final float pTo, final float pPercentage) {
		return pFrom + (pTo - pFrom) * pPercentage;
	}

	protected abstract void onSetValue(final Entity pEntity, final float pPercentage);
}
