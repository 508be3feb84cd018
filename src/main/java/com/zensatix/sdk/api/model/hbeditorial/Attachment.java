/*
 * Holds one string read from the JSON key "full" by Gson, exposed through a getter and setter, and
 * Serializable so it can travel inside Java-serialized objects.
 */
package com.zensatix.sdk.api.model.hbeditorial;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class Attachment implements Serializable {

    private static final long serialVersionUID = 6203278179576168255L;

    @SerializedName("full")
    private String fullAttachment;

    public String getFullAttachment() {
        return fullAttachment;
    }

    public void setFullAttachment(String fullAttachment) {
        this.fullAttachment = fullAttachment;
    }
}
