// Stand-in for the ad SDK's banner view (the SDK is not served here; see README): a plain grey
// strip where the banner would stand. No ad is served.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.LTGRAY);
		setMinimumHeight((int) (50 * getResources().getDisplayMetrics().density));
	}

	// A plain View given wrap_content would take all the height that its parent offers.
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	/**
	 * Loads nothing, unlike the SDK, which requests a banner.
	 */
	public void loadAd(AdRequest request) {
	}
}
