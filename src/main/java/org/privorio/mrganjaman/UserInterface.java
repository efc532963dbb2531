/*
 * Provides two pieces of UI: a tip toast with a custom layout, and a non-cancelable list dialog of
 * level numbers 1 to 25. The dialog routes the picked level to an EditorActivity to open or save
 * it.
 */
package org.privorio.mrganjaman;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import org.privorio.mrganjaman.editor.EditorConstants;

public class UserInterface {

	/**
	 * Labels only; the dialog reports the zero-based position, so each label equals its position
	 * plus one.
	 */
	private static final CharSequence[] items = { "1", "2", "3", "4", "5", "6",
			"7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17",
			"18", "19", "20", "21", "22", "23", "24", "25" };

	/**
	 * Shows the title above the text in a long toast with the app icon.
	 */
	public static void ShowTip(Activity act, String title, String text) {

		LayoutInflater inflater = act.getLayoutInflater();

		// Inflates customtoast with the activity's llToast view as parent; the image, title and
		// text views are then looked up inside this layout.
		View layout = inflater
				.inflate(R.layout.customtoast, act
						.findViewById(R.id.llToast));

		ImageView image = layout.findViewById(R.id.tvImageToast);
		image.setImageResource(R.drawable.ic_launcher);

		TextView tvTitle = layout.findViewById(R.id.tvTitleToast);
		tvTitle.setText(title);

		TextView tvText = layout.findViewById(R.id.tvTextToast);
		tvText.setText(text);

		final Toast toast = new Toast(act.getApplicationContext());
		// Centered on screen, then moved by the 12 and 40 pixel offsets.
		toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL,
				12, 40);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(layout);
		toast.show();
	}
	
	/**
	 * Returns the dialog without showing it, so the caller must call show(). When action is one of
	 * the two editor codes, the activity must be an EditorActivity or the cast throws.
	 */
	public static AlertDialog ShowLevelSelector(final Activity activity, String title, final int action){
		final AlertDialog selectDialog = new AlertDialog.Builder(activity)
				.setTitle(title)
				.setCancelable(false)
				.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialoginterface, int i) {
						// Picking the third item, i = 2, loads or saves level 3; any other action
						// value closes the dialog with no effect.
						switch (action) {
						case EditorConstants.EDITOR_OPEN_LEVEL:
							((EditorActivity) activity).LoadLevel(i + 1);
							break;
						case EditorConstants.EDITOR_SAVE_LEVEL:
							((EditorActivity) activity).SaveLevel(i + 1);
							break;
						default:
							break;
						}
					}
				}).setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
					// Only the button's default dismissal happens here; because
					// setCancelable(false) blocks the back key, this is the way out without
					// picking a level.
					@Override
					public void onClick(DialogInterface dialog, int id) {
					}
				})
				.create();
		return selectDialog;
	}
}
