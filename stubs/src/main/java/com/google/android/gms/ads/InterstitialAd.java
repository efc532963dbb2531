// Stand-in for the ads library's InterstitialAd: counts as loaded once a request was made; show()
// shows nothing, since no ad network is reached.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private boolean mLoaded;

	public InterstitialAd(final Context context) {
	}

	/**
	 * Ignored here; the library's loadAd throws when no id was set.
	 */
	public void setAdUnitId(final String adUnitId) { }
	public void loadAd(final AdRequest adRequest) { mLoaded = true; }
	public boolean isLoaded() { return mLoaded; }

	public void show() {
	}
}
