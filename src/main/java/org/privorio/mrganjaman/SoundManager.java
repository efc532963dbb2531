/*
 * Loads the game's sound effects and looping tracks from the mfx/ assets through AndEngine's
 * factories, and switches all audio on or off by setting the master volume of the engine's sound
 * and music managers together. One shared instance holds the loaded clips and the two activities.
 * One of the load methods must run before any on/off method, since those read the stored
 * activities. Each switch is saved under the soundEnable preference so SetSoundVolFromPref can
 * restore it later.
 */
package org.privorio.mrganjaman;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.ui.activity.BaseGameActivity;

// Handles all music and sound
public class SoundManager {
	// An instance of SoundManager
	private static SoundManager instance;

	/**
	 * Set by either load method; SoundOn and SoundOff pass it to SetVolume, which dereferences it,
	 * so they need a load call first.
	 */
	private BaseGameActivity mBaseGameActivity;
	/**
	 * Used only for its application context when reading and writing the soundEnable preference.
	 */
	private Activity mActivity;

	// Menu sounds
	public Sound mMenuClickSound;

	// Game sounds
	public Sound mBugScream1Sound;
	public Sound mBugScream2Sound;
	public Sound mBugScream3Sound;

	public Sound mBirdScream1Sound;
	public Sound mBirdScream2Sound;
	public Sound mBirdScream3Sound;

	/**
	 * Loaded as Music rather than Sound, like mEndSound, so it is created through the engine's
	 * music manager.
	 */
	public Music mWaterSound;

	public Sound mFinishSound;
	public Sound mFailedSound;
	public Sound mWinSound;

	public Music mEndSound;

	/**
	 * Mirrors the last SoundOn or SoundOff call and starts false, so a SwitchSound before either
	 * of them turns sound on.
	 */
	public boolean mSoundEnabled;

	/**
	 * Creates the instance on the first call and returns that same one until delInstance clears
	 * it.
	 */
	public static SoundManager getInstance() {
		if (instance == null) {
			instance = new SoundManager();
		}
		return instance;
	}

	/**
	 * After this the next getInstance builds a fresh manager with no clips loaded and
	 * mSoundEnabled false.
	 */
	public static void delInstance() {
		if (null != instance)
			instance = null;
	}
	
	/**
	 * One value drives both managers, so effects and music always change together.
	 */
	private void SetVolume(BaseGameActivity gameActivity, float vol) {
		gameActivity.getSoundManager().setMasterVolume(vol);
		gameActivity.getMusicManager().setMasterVolume(vol);
	}	


	public void LoadMenuSounds(Activity activity, BaseGameActivity gameActivity) {
		mBaseGameActivity = gameActivity;
		mActivity = activity;

		// Both factories resolve asset names relative to this path, so the names below are file
		// names under mfx/.
		SoundFactory.setAssetBasePath("mfx/");
		MusicFactory.setAssetBasePath("mfx/");

		try {
			this.mMenuClickSound = SoundFactory.createSoundFromAsset(gameActivity.getSoundManager(), gameActivity, "menu-click.ogg");
		} catch (final IOException e) {
			Log.e("Error", "" + e);
		}
	}

	public void LoadSounds(Activity activity, BaseGameActivity gameActivity) {
		mBaseGameActivity = gameActivity;
		mActivity = activity;

		SoundFactory.setAssetBasePath("mfx/");
		MusicFactory.setAssetBasePath("mfx/");

		// The first asset that throws skips every load after it in this block, and those fields
		// keep their previous value; a missing finish.ogg leaves mFailedSound, both music tracks
		// and mWinSound unset.
		try {
			// The menu click is loaded here too, so this method works without LoadMenuSounds
			// having run first.
			this.mMenuClickSound = SoundFactory.createSoundFromAsset(gameActivity.getSoundManager(), gameActivity, "menu-click.ogg");

			this.mBugScream1Sound = SoundFactory.createSoundFromAsset(gameActivity.getSoundManager(), gameActivity, "bug-scream1.ogg");
			this.mBugScream2Sound = SoundFactory.createSoundFromAsset(gameActivity.getSoundManager(), gameActivity, "bug-scream2.ogg");
			this.mBugScream3Sound = SoundFactory.createSoundFromAsset(gameActivity.getSoundManager(), gameActivity, "bug-scream3.ogg");

			this.mBirdScream1Sound = SoundFactory.createSoundFromAsset(gameActivity.getSoundManager(), gameActivity, "bird-scream1.ogg");
			this.mBirdScream2Sound = SoundFactory.createSoundFromAsset(gameActivity.getSoundManager(), gameActivity, "bird-scream2.ogg");
			this.mBirdScream3Sound = SoundFactory.createSoundFromAsset(gameActivity.getSoundManager(), gameActivity, "bird-scream3.ogg");

			this.mFinishSound = SoundFactory.createSoundFromAsset(gameActivity.getSoundManager(), gameActivity, "finish.ogg");
			this.mFailedSound = SoundFactory.createSoundFromAsset(gameActivity.getSoundManager(), gameActivity, "failed.ogg");

			this.mWaterSound = MusicFactory.createMusicFromAsset(gameActivity.getMusicManager(), gameActivity, "water.ogg");

			this.mEndSound = MusicFactory.createMusicFromAsset(gameActivity.getMusicManager(), gameActivity, "endmusic.ogg");

			this.mWinSound = SoundFactory.createSoundFromAsset(gameActivity.getSoundManager(), gameActivity, "win.ogg");

		} catch (final IOException e) {
			Log.e("Error", "" + e);
		}

	}

	/**
	 * Flips on the cached flag, not on the stored preference; with mSoundEnabled true it calls
	 * SoundOff and the volume drops to 0.
	 */
	public void SwitchSound() {
		if (this.mSoundEnabled) {
			SoundOff();
		} else {
			SoundOn();
		}
	}

	public void SetSoundVolFromPref() {
		// setting play sounds eneabled or disabled
		final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.mActivity.getApplicationContext());
		// Defaults to 1 when the key was never written, so sound starts on; any nonzero value
		// counts as on.
		final int isSoundEnableInt = preferences.getInt("soundEnable", 1);

		if (isSoundEnableInt == 0) {
			SoundOff();
		} else {
			SoundOn();
		}
	}

	public void SoundOn() {
		this.mSoundEnabled = true;
		
		// On means half volume, 0.5, not full.
		SetVolume(mBaseGameActivity, 0.5f);

		// commit writes synchronously, and the stored 1 is what SetSoundVolFromPref reads back on
		// the next start.
		PreferenceManager.getDefaultSharedPreferences(mActivity.getApplicationContext()).edit()
				.putInt("soundEnable", this.mSoundEnabled ? 1 : 0).commit();
	}

	public void SoundOff() {
		this.mSoundEnabled = false;
	
		SetVolume(mBaseGameActivity, 0);

		
		// Stores 0 so the next SetSoundVolFromPref call keeps sound muted.
		PreferenceManager.getDefaultSharedPreferences(mActivity.getApplicationContext()).edit()
				.putInt("soundEnable", this.mSoundEnabled ? 1 : 0).commit();
	}
}
