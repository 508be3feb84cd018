/*
 * Describes one product image as decoded by Gson: its id, path, position among the images, and a
 * set of size-specific links.
 */
package com.zensatix.sdk.api.model.symfony;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class Image implements Serializable {

    private static final long serialVersionUID = -198606782133697284L;

    /**
     * Defaults to 0 when the JSON has no "id" key.
     */
    @SerializedName("id")
    public int id;

    @SerializedName("path")
    public String path;

    /**
     * Order index among sibling images, taken as delivered; this class does no sorting.
     */
    @SerializedName("position")
    public int position;

    /**
     * JSON key "_links"; holds one LinkContainer per image size, and stays null when absent.
     */
    @SerializedName("_links")
    public ImageSet links;

    /**
     * Constructor
     */
    public Image() {
    }

    public int getId() {
        return id;
    }

    public ImageSet getLinks() {
        return links;
    }

    public String getPath() {
        return path;
    }

    public int getPosition() {
        return position;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLinks(ImageSet links) {
        this.links = links;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
