/*
 * Carries the comment-plugin block of a payload as five strings that Gson fills from snake_case
 * JSON keys. Each is reachable both as a public field and through a getter and setter.
 * EmbedPayload holds one instance under "comment_plugin".
 */
package com.zensatix.sdk.api.model.hbeditorial;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class CommentPlugin implements Serializable {

    /**
     * Fixed stream version for Java serialization; changing it makes copies serialized earlier
     * fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = -4025613020473478720L;

    @SerializedName("id")
    public String id;

    @SerializedName("system")
    public String system;

    /**
     * The annotation alone binds the snake_case key to the camelCase field, so renaming the field
     * keeps the JSON mapping.
     */
    @SerializedName("embed_link")
    public String embedLink;

    @SerializedName("logout_link_pattern")
    public String logoutLinkPattern;

    @SerializedName("close_popup_link_pattern")
    public String closePopupLinkPattern;

    public String getClosePopupLinkPattern() {
        return closePopupLinkPattern;
    }

    public String getEmbedLink() {
        return embedLink;
    }

    public String getId() {
        return id;
    }

    public String getLogoutLinkPattern() {
        return logoutLinkPattern;
    }

    public String getSystem() {
        return system;
    }

    public void setClosePopupLinkPattern(String closePopupLinkPattern) {
        this.closePopupLinkPattern = closePopupLinkPattern;
    }

    public void setEmbedLink(String embedLink) {
        this.embedLink = embedLink;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogoutLinkPattern(String logoutLinkPattern) {
        this.logoutLinkPattern = logoutLinkPattern;
    }

    public void setSystem(String system) {
        this.system = system;
    }
}
