// Stand-in for the ad SDK's InitializationStatus (the SDK is not served here; see README).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
