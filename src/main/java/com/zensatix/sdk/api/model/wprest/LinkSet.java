/*
 * Carries the archives, collection and self link strings of a WP REST link block, filled by Gson.
 */
package com.zensatix.sdk.api.model.wprest;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class LinkSet implements Serializable {
    @SerializedName("archives")
    public String marchives;

    @SerializedName("collection")
    public String mcollection;

    @SerializedName("self")
    public String self;
}
