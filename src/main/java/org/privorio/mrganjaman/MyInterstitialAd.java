package org.privorio.mrganjaman;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds one interstitial ad and the activity that created it, as static state shared across
 * screens.
 */
public class MyInterstitialAd {
	
	private static InterstitialAd interstitial;
	private static Activity mActivity;
	
	public static void load(Activity activity) {
		try {
		interstitial = new InterstitialAd(activity);
		// Insert the Ad Unit ID
		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		AdRequest adRequest = new AdRequest.Builder().build();
		// Begin loading your interstitial.
		interstitial.loadAd(adRequest);
		mActivity = activity;
		} catch (Exception e) {}
	}
	
	public static void displayInterstitial() {
		  // Shows an ad about one time in six, assuming the range is inclusive, and only if one
		  // has finished loading.
		  if (Helpers.randInt(0, 5) == 1) {
			  // If Ads are loaded, show Interstitial else show nothing.
			  if (interstitial.isLoaded()) {
				  interstitial.show();
				  // An interstitial can be shown only once, so a fresh one is requested right
				  // after showing.
				  load(mActivity);
			  }
	  }
	}
	
}
