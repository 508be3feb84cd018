package com.zensatix.sdk.api.model.hbeditorial;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * A banner image at the sizes the feature slider picks from (addresses).
 */
public class Image implements Serializable {

    @SerializedName("medium")
    public String medium;

    @SerializedName("large")
    public String large;

    @SerializedName("xlarge")
    public String xlarge;
}
