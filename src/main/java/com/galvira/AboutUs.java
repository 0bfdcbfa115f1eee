/*
 * Shows the about screen, starts loading one interstitial ad when the screen is created, and opens
 * the products screen from a button. The ad loads asynchronously. The load callback stores the ad
 * in mInterstitialAd, and onResume shows it only if it has arrived by then, so whether an ad
 * appears depends on the load finishing before the activity resumes.
 */
package com.galvira;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AboutUs extends
		Activity {
	/**
	 * Written only by the load callbacks. It is null before a load succeeds and after a failed
	 * one.
	 */
	private InterstitialAd mInterstitialAd;
	private String TAG;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);


		this.setContentView(R.layout.aboutus);

		// Set before the load starts, because both callbacks log with it.
		TAG = "ads";

		/*New Ads*/
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});

		AdRequest adRequest = new AdRequest.Builder().build();

		InterstitialAd.load(this,"a-app-pub-0000000000000000/0000000000", adRequest,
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


		findViewById(R.id.ourprodacts)
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent i = new Intent();
						i.setClass(AboutUs.this,

								com.galvira.OurProducts.class);

						startActivity(i);
						// Called right after startActivity so the slide animations apply to this
						// transition.
						overridePendingTransition(R.anim.push_left_in,
								R.anim.push_up_out);

					}
				});

	}

	@Override
	public void onResume() {
		super.onResume();


		if (mInterstitialAd != null) {
			// Shown on every resume while the reference is non-null, including when returning from
			// the products screen.
			mInterstitialAd.show(AboutUs.this);
		} else {
			// Logs under the literal tag "TAG", not the TAG field.
			Log.d("TAG", "The interstitial ad wasn't ready yet.");
		}
	}





}
