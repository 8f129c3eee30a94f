/*
 * Stand-in for the ad SDK's AdView. Ads are a service that is not rebuilt here: this is a plain
 * view that the layout holds, and loadAd accepts a request and shows no ad.
 */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
	}
}
