/*
 * Models the JSON body for an embedded article: article items and media, ad settings, credits,
 * comment and hype data, and display flags. Gson fills the public fields directly by reflection,
 * so the getters and setters don't run during parsing and serve only Java callers. It gathers
 * several sibling models, such as Credentials and CommentPlugin, into one object.
 */
package com.zensatix.sdk.api.model.hbeditorial;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class EmbedPayload {

    /**
     * A key absent from the JSON leaves its list null rather than empty, so callers must
     * null-check items, media, adTargetingList and credentials before iterating.
     */
    @SerializedName("items")
    public ArrayList<ArticleData> items;

    @SerializedName("media")
    public ArrayList<Medium> media;

    // Ad settings
    @SerializedName("show_ad")
    public boolean showAd;

    /**
     * Primitive booleans here, showAd included, read false when their key is missing, since Gson
     * only writes keys present in the JSON.
     */
    @SerializedName("ad_targeting")
    public ArrayList<AdTargetingObject> adTargetingList;

    @SerializedName("credentials")
    public ArrayList<Credentials> credentials;

    /**
     * Boxed Integer, so a missing or JSON-null comment_count stays null instead of 0, and unboxing
     * it directly would throw NullPointerException.
     */
    @SerializedName("comment_count")
    public Integer commentCount;

    @SerializedName("hypes")
    public Hypes hypes;

    @SerializedName("disqus_identifier")
    public String disqusIdentifier;

    @SerializedName("comment_plugin")
    public CommentPlugin commentPlugin;

    @SerializedName("author")
    public String author;

    /**
     * open_in_app_browser and disable_sharing are primitives too, so an absent key can't be told
     * apart from an explicit false.
     */
    @SerializedName("open_in_app_browser")
    public boolean openInAppBrowser;

    @SerializedName("disable_sharing")
    public boolean disableSharing;

    @SerializedName("video_embed_code")
    public String videoEmbedCode;

    @SerializedName("presented_by")
    public String presentedBy;

    /**
     * Getters hand back the stored list reference itself, so changes a caller makes to it show up
     * in this payload.
     */
    public ArrayList<AdTargetingObject> getAdTargetingList() {
        return adTargetingList;
    }

    public String getAuthor() {
        return author;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public CommentPlugin getCommentPlugin() {
        return commentPlugin;
    }

    public ArrayList<Credentials> getCredentials() {
        return credentials;
    }

    public String getDisqusIdentifier() {
        return disqusIdentifier;
    }

    public Hypes getHypes() {
        return hypes;
    }

    public ArrayList<ArticleData> getItems() {
        return items;
    }

    public ArrayList<Medium> getMedia() {
        return media;
    }

    public String getPresentedBy() {
        return presentedBy;
    }

    public String getVideoEmbedCode() {
        return videoEmbedCode;
    }

    public boolean isDisableSharing() {
        return disableSharing;
    }

    public boolean isOpenInAppBrowser() {
        return openInAppBrowser;
    }

    public boolean isShowAd() {
        return showAd;
    }

    public void setAdTargetingList(ArrayList<AdTargetingObject> adTargetingList) {
        this.adTargetingList = adTargetingList;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public void setCommentPlugin(CommentPlugin commentPlugin) {
        this.commentPlugin = commentPlugin;
    }

    public void setCredentials(ArrayList<Credentials> credentials) {
        this.credentials = credentials;
    }

    public void setDisableSharing(boolean disableSharing) {
        this.disableSharing = disableSharing;
    }

    public void setDisqusIdentifier(String disqusIdentifier) {
        this.disqusIdentifier = disqusIdentifier;
    }

    public void setHypes(Hypes hypes) {
        this.hypes = hypes;
    }

    public void setItems(ArrayList<ArticleData> items) {
        this.items = items;
    }

    public void setMedia(ArrayList<Medium> media) {
        this.media = media;
    }

    public void setOpenInAppBrowser(boolean openInAppBrowser) {
        this.openInAppBrowser = openInAppBrowser;
    }

    public void setPresentedBy(String presentedBy) {
        this.presentedBy = presentedBy;
    }

    public void setShowAd(boolean showAd) {
        this.showAd = showAd;
    }

    public void setVideoEmbedCode(String videoEmbedCode) {
        this.videoEmbedCode = videoEmbedCode;
    }
}
