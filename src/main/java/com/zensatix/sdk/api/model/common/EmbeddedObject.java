package com.zensatix.sdk.api.model.common;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * The "_embedded" block of an old-style account answer: the errors a refused request gives.
 */
public class EmbeddedObject implements Serializable {

    @SerializedName("errors")
    public ArrayList<Error> errors;
}
