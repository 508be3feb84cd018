/*
 * Holds one about-list entry read from the JSON keys android_link, display, href and name, and
 * sorts the entry into a category by its name. Each is...Item check compares the name with its own
 * fixed list of names. The lists do not overlap, so a name matches at most one category, and an
 * unlisted or null name matches none.
 */
package com.zensatix.sdk.api.model.common;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class AboutItem implements Serializable {

    private static final long serialVersionUID = 5336965789101724770L;

    private static final String[] SHARE_APP_ITEM_NAMES = {"share_app", "rate_app"};
    private static final String[] CONTACT_ITEM_NAMES = {"contact_us", "report_bug"};
    private static final String[] MISC_WEB_LINK_ITEM_NAMES = {"terms", "privacy", "software_credit"};

    @SerializedName("android_link")
    public String androidLink;

    @SerializedName("display")
    public String displayName;

    @SerializedName("href")
    public String link;

    @SerializedName("name")
    public String name;

    public String getAndroidLink() {
        return this.androidLink;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public String getLink() {
        return this.link;
    }

    public String getName() {
        return this.name;
    }

    /**
     * The comparison is case-sensitive and calls equals on the constant, so a null name returns
     * false rather than throwing.
     */
    public boolean isContactItem() {
        for (String item : CONTACT_ITEM_NAMES) {
            if (item.equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for share_app or rate_app, with the same exact-match rule as
     * isContactItem.
     */
    public boolean isShareAppItem() {
        for (String item : SHARE_APP_ITEM_NAMES) {
            if (item.equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for terms, privacy or software_credit.
     */
    public boolean isWebLinkItem() {
        for (String item : MISC_WEB_LINK_ITEM_NAMES) {
            if (item.equals(name)) {
                return true;
            }
        }
        return false;
    }

    public void setAndroidLink(String androidLink) {
        this.androidLink = androidLink;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setName(String name) {
        this.name = name;
    }
}
