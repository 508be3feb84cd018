/*
 * Describes one navigation entry as decoded by Gson: a code, display text, name, a plain-string
 * link and an optional list of banner images.
 */
package com.zensatix.sdk.api.model.symfony;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class NavigationItem implements Serializable {

    private static final long serialVersionUID = 1492276232690961785L;

    /**
     * No initializer, so this stays null when the JSON has no "banners" key, rather than being an
     * empty list.
     */
    @SerializedName("banners")
    public List<NaviImage> banners;

    @SerializedName("code")
    public String code;

    /**
     * Display value kept as a raw string; nothing here interprets it.
     */
    @SerializedName("display")
    public String display;

    /**
     * A plain URL string, unlike the LinkContainer links used by other models in this package.
     */
    @SerializedName("link")
    public String link;

    @SerializedName("name")
    public String name;

    /**
     * Constructor
     */
    public NavigationItem() {
    }

    public List<NaviImage> getBanners() {
        return banners;
    }

    public String getCode() {
        return code;
    }

    public String getDisplay() {
        return display;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public void setBanners(List<NaviImage> banners) {
        this.banners = banners;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setName(String name) {
        this.name = name;
    }
}
