package com.galvira;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Start screen: a tap anywhere on the main layout opens Menu_Prophattwo. It loads and shows an
 * interstitial the same way AboutUs does.
 */
public class GalviraMain extends
		Activity {

	private InterstitialAd mInterstitialAd;
	InterstitialAd SInterstitialAd;
	InterstitialAd exitInterstitialAd;
	private String TAG;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.galvira_main_activity);


		TAG = "ads";
		/*New Ads*/
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});

		AdRequest adRequest = new AdRequest.Builder().build();

		// The load is asynchronous; onResume sees the ad only after onAdLoaded has run.
		InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000", adRequest,
				new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(InterstitialAd interstitialAd) {
						// The mInterstitialAd reference will be null until
						// an ad is loaded.
						mInterstitialAd = interstitialAd;
						Log.i(TAG, "onAdLoaded");
					}

					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
						// Handle the error
						Log.i(TAG, loadAdError.getMessage());
						mInterstitialAd = null;
					}
				});



		LinearLayout layout = this
				.findViewById(R.id.mainlayout);
		// The listener is on the whole layout, so a tap on any child view that does not consume
		// the click also navigates.
		layout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Intent i = new Intent();

				i.setClass(GalviraMain.this,
						com.galvira.Menu_Prophattwo.class);
				startActivity(i);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_up_out);

			}
		});

		// This is checked once in onCreate, so the background follows rotation only because the
		// activity is recreated on a configuration change.
		if (Configuration.ORIENTATION_LANDSCAPE == this.getResources().getConfiguration().orientation) {

			layout.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.backlandscap));
		}

	}





	@Override
	public void onBackPressed() {

		// Back finishes this screen directly without showing any ad.
		finish();

	}


	@Override
	public void onResume() {
		super.onResume();


		// Null until onAdLoaded runs, and again after a failed load or once it has been shown.
		if (mInterstitialAd != null) {
			mInterstitialAd.show(GalviraMain.this);
			mInterstitialAd = null;
		} else {
			Log.d("TAG", "The interstitial ad wasn't ready yet.");
		}
	}

}//end class
