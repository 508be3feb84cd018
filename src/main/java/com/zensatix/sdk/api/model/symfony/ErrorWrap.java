/*
 * Holds an error response body: a numeric code and a structured message, both filled by Gson.
 */
package com.zensatix.sdk.api.model.symfony;

import java.io.Serializable;

import unnamed.ErrorMessage;
import com.google.gson.annotations.SerializedName;

public class ErrorWrap implements Serializable {

    /**
     * Defaults to 0 when the JSON has no "code" key.
     */
    @SerializedName("code")
    public int code;

    /**
     * Decoded as an ErrorMessage object, not a plain string.
     */
    @SerializedName("message")
    public ErrorMessage message;

    /**
     * Constructor
     */
    public ErrorWrap() {
    }

    public int getCode() {
        return code;
    }

    public ErrorMessage getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(ErrorMessage message) {
        this.message = message;
    }
}
