// Stand-in for the ad SDK's InterstitialAd (the SDK is not served here; see README): no ad is
// served, so every load answers through its callback as a failed load.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {

	public static void load(Context context, String adUnitId, AdRequest request,
			InterstitialAdLoadCallback callback) {
		// Always fails, at once; the SDK loads asynchronously.
		callback.onAdFailedToLoad(new LoadAdError("No ad to show: " + adUnitId));
	}

	public abstract void show(Activity activity);
}
