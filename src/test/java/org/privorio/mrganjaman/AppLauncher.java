package org.privorio.mrganjaman;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import java.time.Duration;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric, its host here (no device): resolves a launcher entry from the
 * manifest as Android's launcher would, the game's by default or the level editor's with
 * -Dlaunch=editor, starts that activity, runs its engine for a few seconds and tells what shows.
 * Run it with: mvn -q test -Dtest=AppLauncher [-Dlaunch=editor]
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
	@Test
	public void launch() throws Exception {
		final Application app = RuntimeEnvironment.getApplication();
		final PackageManager pm = app.getPackageManager();
		final boolean editor = "editor".equals(System.getProperty("launch"));
		final Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		Intent launch = null;
		// Every entry is printed; if more than one label matches, the last one is launched.
		for (final ResolveInfo entry : pm.queryIntentActivities(main, 0)) {
			final String label = entry.loadLabel(pm).toString();
			System.out.println("Launcher entry: " + label + " -> " + entry.activityInfo.name);
			// True for the editor's label with -Dlaunch=editor, and for every other label without
			// it.
			if (label.equals(app.getString(R.string.editor_name)) == editor) {
				launch = new Intent(main).setClassName(entry.activityInfo.packageName, entry.activityInfo.name);
			}
		}
		// With no matching entry, launch is still null and this line throws.
		final Class<? extends Activity> activityClass = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		final BaseGameActivity activity = (BaseGameActivity) Robolectric.buildActivity(activityClass, launch).setup().get();
		// The main looper runs queued work only as its clock is advanced, so three seconds of
		// engine frames and posted tasks run here.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

		final Engine engine = activity.getEngine();
		System.out.println("Showing " + activity.getClass().getSimpleName() + (activity.isResumed() ? ", resumed" : ", not resumed"));
		System.out.println("Scene loaded: " + (engine.getScene() != null) + ", engine running: " + engine.isRunning()
				+ ", " + engine.getScene().getChildCount() + " entities in the scene, "
				+ engine.getCamera().getHUD().getChildCount() + " on the HUD");
	}
}
