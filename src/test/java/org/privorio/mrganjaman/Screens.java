package org.privorio.mrganjaman;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts screens the way the app does and plays them: touches in camera space, time on the main Looper. */
final class Screens {
	/**
	 * The stub engine ticks on the main Looper, so this is how screen time passes: tasks due
	 * within pMillis run.
	 */
	static void idle(final long pMillis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(pMillis));
	}

	static void touch(final BaseGameActivity pActivity, final int pAction, final float pX, final float pY) {
		final long now = SystemClock.uptimeMillis();
		// The engine ignores the view, so none is given.
		pActivity.getEngine().onTouch(null, MotionEvent.obtain(now, now, pAction, pX, pY, 0));
	}

	static void tap(final BaseGameActivity pActivity, final float pX, final float pY) {
		touch(pActivity, MotionEvent.ACTION_DOWN, pX, pY);
		touch(pActivity, MotionEvent.ACTION_UP, pX, pY);
	}

	static <T extends Activity> T start(final Class<T> pClass, final Intent pIntent) {
		// setup() takes the activity through create, start and resume, as a launch does.
		return Robolectric.buildActivity(pClass, pIntent).setup().get();
	}

	/** As the menu opens a level: the menu has loaded the interstitial ad before. */
	static GameActivity startGame(final int pLevel) {
		MyInterstitialAd.load(Robolectric.buildActivity(Activity.class).create().get());
		return start(GameActivity.class, new Intent(RuntimeEnvironment.getApplication(), GameActivity.class).putExtra("level", pLevel));
	}

	static Intent nextStarted(final Activity pActivity) {
		// Takes the intent off the queue, so a later call won't see it again; null if none.
		return shadowOf(pActivity).getNextStartedActivity();
	}

	/** The first text among the children of pParent that starts with pPrefix, or null. */
	static Text text(final Entity pParent, final String pPrefix) {
		for (int i = 0; i < pParent.getChildCount(); i++) {
			if (pParent.getChild(i) instanceof Text && ((Text) pParent.getChild(i)).getText().startsWith(pPrefix)) {
				return (Text) pParent.getChild(i);
			}
		}
		return null;
	}
}
