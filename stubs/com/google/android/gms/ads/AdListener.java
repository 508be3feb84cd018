// Stand-in for Google Mobile Ads' AdListener (play-services-ads is not served): ad view and
// interstitial callbacks. A failure arrives as a LoadAdError and is passed on to the older
// onAdFailedToLoad(int), so either override sees it.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
        onAdFailedToLoad(error.getCode());
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
