package com.zensatix.sdk.api.model.hbeditorial;

import java.io.Serializable;

import unnamed.kn4;

/**
 * The field names differ from their annotation values "name" and "title". Keep the annotation
 * strings unchanged when renaming the fields.
 */
public class Credentials implements Serializable {

    private static final long serialVersionUID = 4101464109670117048L;

    @kn4("name")
    private String credentialName;

    @kn4("title")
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
