package com.zensatix.sdk.api.model.wprest;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Model of a metadata object within the WP REST API response
 */
public class Metadata implements Serializable {

    private static final long serialVersionUID = -5584123535073590875L;

    /**
     * Read from the "links" key. Stays null until deserialized or set.
     */
    @SerializedName("links")
    public LinkSet linkSet;

    public LinkSet getLinkSet() {
        return linkSet;
    }

    public void setLinkSet(LinkSet linkSet) {
        this.linkSet = linkSet;
    }
}
