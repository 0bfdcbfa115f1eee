// Stand-in for the ad SDK's LoadAdError (the SDK is not served here; see README).
package com.google.android.gms.ads;

public class LoadAdError {
	private final String message;

	public LoadAdError(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
