// Stand-in for the ad SDK's MobileAds (the SDK is not served here; see README): initialising
// completes at once, with nothing to start.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

	public static void initialize(Context context, OnInitializationCompleteListener listener) {
		// Completes at once, unlike the SDK, which completes asynchronously.
		listener.onInitializationComplete(new InitializationStatus() {
		});
	}
}
