package com.zensatix.sdk.api.model.hbeditorial;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * A link in a "_links" block: its address ("href") and, for terms and authors, a display name.
 */
public class Link implements Serializable {

    @SerializedName("href")
    public String url;

    @SerializedName("name")
    public String name;

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }
}
