package com.zensatix.sdk.api.model.hbeditorial;

import java.util.ArrayList;

import unnamed.kn4;

/**
 * Unlike the other models in this package, this class does not implement Serializable.
 */
public class EmbedPayload {

    /**
     * Getters return the stored lists themselves, not copies, so changes made through them alter
     * this payload.
     */
    @kn4("items")
    public ArrayList<ArticleData> items;

    @kn4("media")
    public ArrayList<Medium> media;

    // Ad settings
    @kn4("show_ad")
    public boolean showAd;

    @kn4("ad_targeting")
    public ArrayList<AdTargetingObject> adTargetingList;

    @kn4("credentials")
    public ArrayList<Credentials> credentials;

    /**
     * commentCount is a boxed Integer and stays null when unset. Unboxing it into an int then
     * throws NullPointerException.
     */
    @kn4("comment_count")
    public Integer commentCount;

    /**
     * hypes and commentPlugin stay null unless set, so callers must check them before
     * dereferencing.
     */
    @kn4("hypes")
    public Hypes hypes;

    @kn4("disqus_identifier")
    public String disqusIdentifier;

    @kn4("comment_plugin")
    public CommentPlugin commentPlugin;

    @kn4("author")
    public String author;

    /**
     * Unset booleans read false. A missing flag therefore means no in-app browser and sharing left
     * enabled.
     */
    @kn4("open_in_app_browser")
    public boolean openInAppBrowser;

    @kn4("disable_sharing")
    public boolean disableSharing;

    @kn4("video_embed_code")
    public String videoEmbedCode;

    @kn4("presented_by")
    public String presentedBy;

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
