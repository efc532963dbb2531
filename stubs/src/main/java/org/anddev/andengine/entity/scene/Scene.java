// Stand-in for AndEngine GLES1's Scene: the root entity, with a background, touch areas, a scene
// touch listener and an optional child scene (a popup) that takes the touches while it is set.
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;

import android.view.MotionEvent;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private ColorBackground mBackground;
	private IOnSceneTouchListener mOnSceneTouchListener;
	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private boolean mOnAreaTouchTraversalFrontToBack;
	private boolean mTouchAreaBindingEnabled;
	private ITouchArea mBoundTouchArea;
	private Scene mChildScene;
	private boolean mChildSceneModalUpdate;

	public ColorBackground getBackground() { return mBackground; }
	public void setBackground(final ColorBackground pBackground) { mBackground = pBackground; }
	public void setOnSceneTouchListener(final IOnSceneTouchListener pListener) { mOnSceneTouchListener = pListener; }
	public void setOnAreaTouchTraversalFrontToBack() { mOnAreaTouchTraversalFrontToBack = true; }
	public void setTouchAreaBindingEnabled(final boolean pEnabled) { mTouchAreaBindingEnabled = pEnabled; }
	public void registerTouchArea(final ITouchArea pTouchArea) { mTouchAreas.add(pTouchArea); }
	public boolean unregisterTouchArea(final ITouchArea pTouchArea) { return mTouchAreas.remove(pTouchArea); }

	public void clearTouchAreas() {
		mTouchAreas.clear();
		mBoundTouchArea = null;
	}

	/**
	 * pModalDraw and pModalTouch are ignored here, so a set child scene takes every touch alone,
	 * even one it does not handle; in AndEngine a child set with pModalTouch false passes an
	 * unhandled touch on to this scene.
	 */
	public void setChildScene(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate, final boolean pModalTouch) {
		mChildScene = pChildScene;
		mChildSceneModalUpdate = pModalUpdate;
	}

	public Scene getChildScene() { return mChildScene; }
	public boolean hasChildScene() { return mChildScene != null; }
	public void clearChildScene() { mChildScene = null; }

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		final Scene childScene = mChildScene;
		if (childScene == null || !mChildSceneModalUpdate) {
			super.onManagedUpdate(pSecondsElapsed);
		}
		if (childScene != null) {
			childScene.onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * The event is in this scene's coordinates. A child scene, a camera scene, gets it alone, in
	 * camera coordinates; otherwise the touch areas under it (or the one bound by an earlier
	 * ACTION_DOWN), then the scene touch listener.
	 */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		if (mChildScene != null) {
			final MotionEvent motionEvent = pSceneTouchEvent.getMotionEvent();
			return mChildScene.onSceneTouchEvent(new TouchEvent(motionEvent.getX(), motionEvent.getY(), motionEvent));
		}
		if (mBoundTouchArea != null && !pSceneTouchEvent.isActionDown()) {
			final ITouchArea touchArea = mBoundTouchArea;
			if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.getAction() == TouchEvent.ACTION_CANCEL) {
				mBoundTouchArea = null;
			}
			if (onAreaTouchEvent(touchArea, pSceneTouchEvent)) {
				return true;
			}
		} else {
			final ArrayList<ITouchArea> touchAreas = new ArrayList<ITouchArea>(mTouchAreas);
			final int count = touchAreas.size();
			for (int i = 0; i < count; i++) {
				final ITouchArea touchArea = touchAreas.get(mOnAreaTouchTraversalFrontToBack ? count - 1 - i : i);
				if (touchArea.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) && onAreaTouchEvent(touchArea, pSceneTouchEvent)) {
					if (mTouchAreaBindingEnabled && pSceneTouchEvent.isActionDown()) {
						mBoundTouchArea = touchArea;
					}
					return true;
				}
			}
		}
		return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	private static boolean onAreaTouchEvent(final ITouchArea pTouchArea, final TouchEvent pSceneTouchEvent) {
		final float[] local = pTouchArea.convertSceneToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		return pTouchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1]);
	}

	public static interface ITouchArea {
		public boolean contains(final float pX, final float pY);

		public float[] convertSceneToLocalCoordinates(final float pX, final float pY);

		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY);
	}

	public static interface IOnSceneTouchListener {
		public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent);
	}

	public static interface IOnAreaTouchListener {
		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY);
	}
}
