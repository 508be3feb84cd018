/*
 * Describes an app entry read from JSON with its name, description, icon, download link and
 * package identifier. Plain getters and setters expose each field.
 */
package com.zensatix.sdk.api.model.common;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ReferralApp implements Serializable {

    private static final long serialVersionUID = -2117098562940388084L;

    @SerializedName("app_download_link")
    public String appDownloadLink;

    /**
     * Filled from the JSON key name, not appName.
     */
    @SerializedName("name")
    public String appName;

    @SerializedName("description")
    public String description;

    @SerializedName("icon")
    public String iconImage;

    /**
     * Gson accepts either androidAppId or android_app_id here. If both appear, the last one read
     * wins. Output always uses androidAppId.
     */
    @SerializedName(value = "androidAppId", alternate = {"android_app_id"})
    public String packageName;

    public String getAppDownloadLink() {
        return appDownloadLink;
    }

    public String getAppName() {
        return appName;
    }

    public String getDescription() {
        return description;
    }

    public String getIconImage() {
        return iconImage;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setAppDownloadLink(String appDownloadLink) {
        this.appDownloadLink = appDownloadLink;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIconImage(String iconImage) {
        this.iconImage = iconImage;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

}
