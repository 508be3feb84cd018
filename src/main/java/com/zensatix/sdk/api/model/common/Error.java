/*
 * Carries an error read from JSON: a numeric code, a message and the object under _embedded. No
 * serialVersionUID is declared, so Java serialization derives one from the class shape, and any
 * change to the members changes it.
 */
package com.zensatix.sdk.api.model.common;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class Error implements Serializable {

    @SerializedName("code")
    public int code;

    @SerializedName("_embedded")
    public EmbeddedObject embeddedObject;

    @SerializedName("message")
    public String message;

    public int getCode() {
        return code;
    }

    public EmbeddedObject getEmbeddedObject() {
        return embeddedObject;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setEmbeddedObject(EmbeddedObject embeddedObject) {
        this.embeddedObject = embeddedObject;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
