/*
 * Stand-in for the ad SDK's AdRequest. Ads are a service that is not rebuilt here: this request
 * carries nothing, and AdView.loadAd accepts it.
 */
package com.google.ads;

public class AdRequest {
}
