/*
 * Maps a response body with an error object under the error key and response metadata under meta.
 * Gson fills the public fields directly, and either one stays null when its key is absent.
 */
package com.zensatix.sdk.api.model;

import com.zensatix.sdk.api.model.hypebeaststore.common.ResponseMetadata;
import com.zensatix.sdk.api.model.symfony.ErrorWrap;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class Alternative implements Serializable {

    private static final long serialVersionUID = 5891297017409590622L;

    @SerializedName("error")
    public ErrorWrap error;

    @SerializedName("meta")
    public ResponseMetadata metadata;

    public ErrorWrap getError() {
        return error;
    }

    public ResponseMetadata getMetadata() {
        return metadata;
    }

    public void setError(ErrorWrap error) {
        this.error = error;
    }

    public void setMetadata(ResponseMetadata metadata) {
        this.metadata = metadata;
    }
}
