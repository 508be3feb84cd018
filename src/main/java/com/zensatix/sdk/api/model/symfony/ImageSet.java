/*
 * Groups the links for one image at several sizes, each a LinkContainer under its own JSON key.
 * There are six slots: self, full, large, medium, small and xlarge. Each stays null when its key
 * is missing from the JSON, so callers must check before reading a size.
 */
package com.zensatix.sdk.api.model.symfony;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ImageSet implements Serializable {

    private static final long serialVersionUID = -4568134852765927118L;

    /**
     * Link to the image resource itself, separate from the size variants below.
     */
    @SerializedName("self")
    public LinkContainer self;

    @SerializedName("full")
    public LinkContainer full;

    @SerializedName("large")
    public LinkContainer large;

    @SerializedName("medium")
    public LinkContainer medium;

    @SerializedName("small")
    public LinkContainer small;

    /**
     * JSON key "xlarge".
     */
    @SerializedName("xlarge")
    public LinkContainer xlarge;

    /**
     * Constructor
     */
    public ImageSet() {
    }

    public LinkContainer getFull() {
        return full;
    }

    public LinkContainer getLarge() {
        return large;
    }

    public LinkContainer getMedium() {
        return medium;
    }

    public LinkContainer getSelf() {
        return self;
    }

    public LinkContainer getSmall() {
        return small;
    }

    public LinkContainer getXlarge() {
        return xlarge;
    }

    public void setFull(LinkContainer full) {
        this.full = full;
    }

    public void setLarge(LinkContainer large) {
        this.large = large;
    }

    public void setMedium(LinkContainer medium) {
        this.medium = medium;
    }

    public void setSelf(LinkContainer self) {
        this.self = self;
    }

    public void setSmall(LinkContainer small) {
        this.small = small;
    }

    public void setXlarge(LinkContainer xlarge) {
        this.xlarge = xlarge;
    }
}
