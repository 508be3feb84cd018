/*
 * Pairs a name and a title read from the JSON keys "name" and "title"; EmbedPayload keeps a list
 * of these under "credentials". The fields are private, so Gson sets them by reflection and other
 * code goes through the accessors.
 */
package com.zensatix.sdk.api.model.hbeditorial;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class Credentials implements Serializable {

    private static final long serialVersionUID = 4101464109670117048L;

    @SerializedName("name")
    private String credentialName;

    @SerializedName("title")
    private String credentialTitle;

    public String getCredentialName() {
        return credentialName;
    }

    public String getCredentialTitle() {
        return credentialTitle;
    }

    public void setCredentialName(String credentialName) {
        this.credentialName = credentialName;
    }

    public void setCredentialTitle(String credentialTitle) {
        this.credentialTitle = credentialTitle;
    }
}
