/*
 * Gson-mapped settings for prompting the user to rate the app. They hold three counts to reach
 * before a prompt (days, uses and significant events) and two switches: one enables prompting, the
 * other tracks a new version.
 */
package com.zensatix.sdk.api.model.hbeditorial.config;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class AppRatingSetting implements Serializable {

    private static final long serialVersionUID = -5027688294712634567L;

    /**
     * Each count stays 0 when its key is missing from the JSON, since Gson builds this class
     * through its implicit no-argument constructor and leaves primitives at their Java defaults.
     */
    @SerializedName("days_until_prompt")
    public int numDaysUntilPrompt;

    @SerializedName("uses_until_prompt")
    public int numUsesUntilPrompt;

    @SerializedName("significant_events_until_prompt")
    public int numSignificantEventsUntilPrompt;

    /**
     * False when the key is absent, so a payload without enabled reads as switched off.
     */
    @SerializedName("enabled")
    public boolean enabled;

    @SerializedName("track_new_version")
    public boolean trackNewVersion;

    public int getNumDaysUntilPrompt() {
        return numDaysUntilPrompt;
    }

    public int getNumSignificantEventsUntilPrompt() {
        return numSignificantEventsUntilPrompt;
    }

    public int getNumUsesUntilPrompt() {
        return numUsesUntilPrompt;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isTrackNewVersion() {
        return trackNewVersion;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setNumDaysUntilPrompt(int numDaysUntilPrompt) {
        this.numDaysUntilPrompt = numDaysUntilPrompt;
    }

    public void setNumSignificantEventsUntilPrompt(int numSignificantEventsUntilPrompt) {
        this.numSignificantEventsUntilPrompt = numSignificantEventsUntilPrompt;
    }

    public void setNumUsesUntilPrompt(int numUsesUntilPrompt) {
        this.numUsesUntilPrompt = numUsesUntilPrompt;
    }

    public void setTrackNewVersion(boolean trackNewVersion) {
        this.trackNewVersion = trackNewVersion;
    }
}
