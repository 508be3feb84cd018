// Stand-in for Google Mobile Ads' older Ad Manager banner, doubleclick.PublisherAdView
// (play-services-ads is not served): a grey "Ad" box whose loads report "no fill" (see BaseAdView).
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.BaseAdView;

public final class PublisherAdView extends BaseAdView {
    public PublisherAdView(Context context) {
        super(context, null);
    }

    public void loadAd(PublisherAdRequest request) {
        requestAd();
    }
}
