/*
 * Holds the text, icon URL, link fields and `_links` block of one product special, which Gson
 * fills from the JSON keys named in each annotation. Every field is public, so direct writes and
 * the setters change the same state, and nothing checks or links the values to one another.
 */
package com.zensatix.sdk.api.model.symfony.product.embedded;

import java.io.Serializable;

import unnamed.Links;
import com.google.gson.annotations.SerializedName;

public class ProductSpecial implements Serializable {

    private static final long serialVersionUID = 3849249008262544865L;

    @SerializedName("message")
    public String message;

    /**
     * The explicit null matches Java's default, and a key missing from the JSON leaves the field
     * null because Gson writes only the keys it finds.
     */
    @SerializedName("help")
    public String help = null;

    /**
     * The JSON key is "icon", so a serialized object carries the URL under that name, not under
     * "iconUrl".
     */
    @SerializedName("icon")
    public String iconUrl;

    @SerializedName("link_display")
    public String linkDisplay;

    @SerializedName("detail_link")
    public String detailLink;

    @SerializedName("detail_description")
    public String detailDescription;

    @SerializedName("_links")
    public Links _links = null;

    /**
     * Gson can build the object through this no-arg constructor, so the field initializers run
     * before the parsed values are written.
     */
    public ProductSpecial() {
    }

    /**
     * Returns the detail description of the special
     */
    public String getDetailDescription() {
        return detailDescription;
    }

    /**
     * Returns the link to the detail page
     */
    public String getDetailLink() {
        return detailLink;
    }

    /**
     * Additional specials help text
     */
    public String getHelp() {
        return help;
    }

    /**
     * Returns the icon url
     */
    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * Link presentation
     */
    public String getLinkDisplay() {
        return linkDisplay;
    }

    /**
     * Special message
     */
    public String getMessage() {
        return message;
    }

    /**
     * Returns the links of the special
     */
    public Links get_links() {
        return _links;
    }

    public void setDetailDescription(String detailDescription) {
        this.detailDescription = detailDescription;
    }

    public void setDetailLink(String detailLink) {
        this.detailLink = detailLink;
    }

    public void setHelp(String help) {
        this.help = help;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setLinkDisplay(String linkDisplay) {
        this.linkDisplay = linkDisplay;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void set_links(Links _links) {
        this._links = _links;
    }
}
