/*
 * Carries the store's support status as decoded by Gson: whether the store is open and a text
 * notice about support availability.
 */
package com.zensatix.sdk.api.model.hypebeaststore.support;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * SupportAvailabilityResponse
 */
public class SupportAvailabilityResponse implements Serializable {

    private static final long serialVersionUID = 8139410028390215362L;

    /**
     * JSON key "isStoreOpen"; defaults to false when the key is absent.
     */
    @SerializedName("isStoreOpen")
    public boolean isStoreOpen;
    /**
     * Despite the key name "supportAvailable", this holds a string notice, not a flag.
     */
    @SerializedName("supportAvailable")
    public String supportAvailableNotice;

    public String getSupportAvailableNotice() {
        return supportAvailableNotice;
    }

    public boolean isStoreOpen() {
        return isStoreOpen;
    }

    public void setStoreOpen(boolean isStoreOpen) {
        this.isStoreOpen = isStoreOpen;
    }

    public void setSupportAvailableNotice(String supportAvailableNotice) {
        this.supportAvailableNotice = supportAvailableNotice;
    }
}
