// Stand-in for Google Mobile Ads' admanager.AdManagerInterstitialAdLoadCallback (play-services-ads
// is not served): told when an interstitial load fails, which here is always ("no fill").
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.LoadAdError;

public abstract class AdManagerInterstitialAdLoadCallback {
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
