/*
 * Represents one banner slide decoded by Gson, with its image, text, sponsor line, date, link,
 * blog and post-type fields, excerpt and an in-app-browser flag. Through LoggingFactory it builds
 * an ArticleLoggingObject from its id, link, post type and blog id. The other members are plain
 * accessors.
 */
package com.zensatix.sdk.api.model.hbeditorial;

import java.io.Serializable;

import unnamed.ArticleLoggingObject;
import com.google.gson.annotations.SerializedName;
import unnamed.LoggingFactory;

public class Slide implements Serializable, LoggingFactory {
    /**
     * Slider data
     */

    private static final long serialVersionUID = -772367686395706060L;

    /**
     * The boxed Long stays null when "id" is absent, and createLoggingObject checks for that case.
     */
    @SerializedName("id")
    public Long id;

    @SerializedName("image")
    public Image image;

    @SerializedName("text")
    public String text;

    @SerializedName("presented_by")
    public String presentedBy;

    @SerializedName("date")
    public DateObject dateObject;

    @SerializedName("href")
    public String href;

    @SerializedName("blog_id")
    public Integer blogId;

    @SerializedName("post_type")
    public String postType;

    @SerializedName("excerpt")
    public String excerpt;

    /**
     * As a primitive, this flag becomes false whenever the JSON omits the key.
     */
    @SerializedName("open_in_app_browser")
    public boolean openInAppBrowser;

    @Override
    public ArticleLoggingObject createLoggingObject() {
        ArticleLoggingObject articleLoggingObject = new ArticleLoggingObject();
        // The id becomes its decimal text, so 42L gives "42". A null id gives an empty string, so
        // the logging object never holds null ids.
        if (id != null) {
            articleLoggingObject.setIds(Long.toString(id));
        } else {
            articleLoggingObject.setIds("");
        }
        // href and postType are copied as they are, including null.
        articleLoggingObject.setUrl(href);
        articleLoggingObject.setPostType(postType);
        // Because blogId is an Integer, this call resolves to String.valueOf(Object). A value of
        // 12 gives "12", but a null blogId gives the four-letter text "null", not the empty string
        // that a null id produces.
        articleLoggingObject.setBlogId(String.valueOf(blogId));
        return articleLoggingObject;
    }

    public Integer getBlogId() {
        return blogId;
    }

    public DateObject getDateObject() {
        return dateObject;
    }

    public String getExcerpt() {
        return excerpt;
    }

    public String getHref() {
        return href;
    }

    public Long getId() {
        return id;
    }

    public Image getImage() {
        return image;
    }

    public String getPostType() {
        return postType;
    }

    public String getPresentedBy() {
        return presentedBy;
    }

    public String getText() {
        return text;
    }

    public boolean isOpenInAppBrowser() {
        return openInAppBrowser;
    }

    public void setBlogId(Integer blogId) {
        this.blogId = blogId;
    }

    public void setDateObject(DateObject dateObject) {
        this.dateObject = dateObject;
    }

    public void setExcerpt(String excerpt) {
        this.excerpt = excerpt;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public void setOpenInAppBrowser(boolean openInAppBrowser) {
        this.openInAppBrowser = openInAppBrowser;
    }

    public void setPostType(String postType) {
        this.postType = postType;
    }

    public void setPresentedBy(String presentedBy) {
        this.presentedBy = presentedBy;
    }

    public void setText(String text) {
        this.text = text;
    }
}
