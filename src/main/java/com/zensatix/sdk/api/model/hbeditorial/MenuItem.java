/*
 * Describes one menu or tab entry read from JSON: name, link, icon, display value and type.
 * HBMobileConfig uses lists of these for homepage tabs, categories and the top navbar.
 */
package com.zensatix.sdk.api.model.hbeditorial;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class MenuItem implements Serializable {

    private static final long serialVersionUID = -9011087829979048046L;

    @SerializedName("name")
    private String name;

    @SerializedName("href")
    private String href ;

    /**
     * The JSON key "icon" fills the field named image, read through getImage.
     */
    @SerializedName("icon")
    private String image;

    @SerializedName("display")
    private String display;

    @SerializedName("type")
    public String tabType;

    public String getDisplay() {
        return display;
    }

    public String getHref() {
        return href;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getTabType() {
        return tabType;
    }

    /**
     * Only checks for null, so an empty name still counts as present.
     */
    public boolean hasName() {
        return name != null;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTabType(String tabType) {
        this.tabType = tabType;
    }
}
