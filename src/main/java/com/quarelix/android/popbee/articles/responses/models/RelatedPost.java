/*
 * Models a related post by adding an author, avatar URL, category links, a date and a thumbnail to
 * WpPost. Gson fills each field from the JSON key named in its annotation.
 */
package com.quarelix.android.popbee.articles.responses.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class RelatedPost extends WpPost implements Serializable {

    //region Fields

    private static final long serialVersionUID = -8159414439372722596L;

    @SerializedName("author")
    protected String author;
    @SerializedName("avatar")
    protected String avatarUrl;
    @SerializedName("categories")
    protected ArrayList<LocalizedLink> categories;
    /**
     * How this is parsed from JSON depends on the date settings of the Gson instance that reads
     * it.
     */
    @SerializedName("date")
    protected Date date;
    @SerializedName("thumbnail")
    protected String thumbnail;

    //endregion

    //region Getters
    public String getAuthor() {
        return author;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    /**
     * Returns the stored list itself, so a caller's edits change this post. It is null when the
     * JSON had no categories key.
     */
    public ArrayList<LocalizedLink> getCategories() {
        return categories;
    }

    /**
     * Overridden so that getDate and setDate both use this class's own field, which is filled from
     * the "date" key.
     */
    @Override
    public Date getDate() {
        return date;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    //endregion

    //region Setters

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setCategories(ArrayList<LocalizedLink> categories) {
        this.categories = categories;
    }

    @Override
    public void setDate(Date date) {
        this.date = date;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    //endregion

}
