package com.zensatix.sdk.api.model.symfony;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * A store link: {"href": ...}.
 */
public class LinkContainer implements Serializable {

    @SerializedName("href")
    public String href;

    public String getHref() {
        return href;
    }
}
