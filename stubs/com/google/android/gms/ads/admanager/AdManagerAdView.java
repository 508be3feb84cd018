// Stand-in for Google Mobile Ads' Ad Manager banner, admanager.AdManagerAdView
// (play-services-ads is not served): a grey "Ad" box whose loads report "no fill" (see BaseAdView).
// Layouts may declare it; its ad attributes are not read. getRequests() lists what it was asked.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.ads.BaseAdView;

public final class AdManagerAdView extends BaseAdView {
    private final List<AdManagerAdRequest> requests = new ArrayList<>();

    public AdManagerAdView(Context context) {
        super(context, null);
    }

    public AdManagerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdManagerAdRequest request) {
        requests.add(request);
        requestAd();
    }

    /** The requests this view was asked to load, oldest first. */
    public List<AdManagerAdRequest> getRequests() {
        return new ArrayList<>(requests);
    }
}
