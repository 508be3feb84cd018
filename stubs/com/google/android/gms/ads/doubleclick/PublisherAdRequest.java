// Stand-in for Google Mobile Ads' older Ad Manager request, doubleclick.PublisherAdRequest
// (play-services-ads is not served): the custom targeting key-values of one ad request, kept as
// the newer AdManagerAdRequest keeps them.
package com.google.android.gms.ads.doubleclick;

import android.os.Bundle;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;

import java.util.List;

public final class PublisherAdRequest {
    private final AdManagerAdRequest request;

    private PublisherAdRequest(AdManagerAdRequest request) {
        this.request = request;
    }

    public Bundle getCustomTargeting() {
        return request.getCustomTargeting();
    }

    public static final class Builder {
        private final AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();

        public Builder addCustomTargeting(String key, String value) {
            builder.addCustomTargeting(key, value);
            return this;
        }

        public Builder addCustomTargeting(String key, List<String> values) {
            builder.addCustomTargeting(key, values);
            return this;
        }

        public PublisherAdRequest build() {
            return new PublisherAdRequest(builder.build());
        }
    }
}
