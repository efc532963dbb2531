// Stand-in for AndEngine GLES1's AnimatedSprite: one tile of a tiled region wide; the shown tile
// advances with the update time while an animation runs.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSprite extends Sprite {
	private final int mTileCount;
	private int mCurrentTileIndex;
	private long[] mFrameDurations;
	private int mFirstTileIndex;
	private boolean mLoop;
	private boolean mAnimationRunning;
	private float mAnimationMillis;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight(), pTiledTextureRegion);
		mTileCount = pTiledTextureRegion.getTileCount();
	}

	public int getCurrentTileIndex() { return mCurrentTileIndex; }
	public void setCurrentTileIndex(final int pTileIndex) { mCurrentTileIndex = pTileIndex; }

	public void animate(final long pFrameDurationEach) {
		final long[] durations = new long[mTileCount];
		java.util.Arrays.fill(durations, pFrameDurationEach);
		animate(durations, 0, mTileCount - 1, true);
	}

	/**
	 * Unlike AndEngine, which throws IllegalArgumentException unless pFrameDurations has one entry
	 * per tile from first to last, this stub cuts a longer array and pads a shorter one with zero
	 * durations.
	 */
	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop) {
		mFrameDurations = java.util.Arrays.copyOf(pFrameDurations, pLastTileIndex - pFirstTileIndex + 1);
		mFirstTileIndex = pFirstTileIndex;
		mLoop = pLoop;
		mAnimationMillis = 0;
		mAnimationRunning = true;
		mCurrentTileIndex = pFirstTileIndex;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!mAnimationRunning) {
			return;
		}
		long total = 0;
		for (final long duration : mFrameDurations) {
			total += duration;
		}
		mAnimationMillis += pSecondsElapsed * 1000;
		if (total <= 0 || (!mLoop && mAnimationMillis >= total)) {
			mAnimationRunning = false;
			mCurrentTileIndex = mFirstTileIndex + mFrameDurations.length - 1;
			return;
		}
		long time = (long) mAnimationMillis % total;
		int frame = 0;
		while (time >= mFrameDurations[frame]) {
			time -= mFrameDurations[frame++];
		}
		mCurrentTileIndex = mFirstTileIndex + frame;
	}
}
