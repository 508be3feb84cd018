/*
 * Represents one product of a product group, with its id, title, link, displayed colour and the
 * colour options on offer. Identity is the product id alone: equals and hashCode both use only
 * productId, so lists and sets treat two entries with the same id as one product whatever their
 * other fields. hasMultipleColors reports whether more than one colour option exists.
 */
package com.zensatix.sdk.api.model.symfony;

import com.zensatix.sdk.api.model.hypebeaststore.productColors.ProductColorOption;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * Product Group Container
 */
public class ProductGroupContainer implements Serializable {

    private static final long serialVersionUID = 2323795366792974358L;

    /**
     * JSON key "id"; this is the sole basis of equality and hashing.
     */
    @SerializedName("id")
    public long productId;

    @SerializedName("title")
    public String title;

    @SerializedName("href")
    public String href;

    @SerializedName("display_color")
    public String displayColor;

    /**
     * Starts empty so hasMultipleColors works for JSON without a "colors" key.
     */
    @SerializedName("colors")
    public ArrayList<ProductColorOption> colors = new ArrayList<ProductColorOption>();

    public ProductGroupContainer() {

    }

    /**
     * Equal when the other object is a ProductGroupContainer with the same productId, ignoring
     * title, href and colors. Subclass instances also pass the instanceof check.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof ProductGroupContainer)) {
            return false;
        } else {
            return this.getProductId() == ((ProductGroupContainer) obj).getProductId();
        }
    }

    /**
     * Folds the 64-bit id into 32 bits by XORing its high and low halves, which keeps it
     * consistent with equals. For example, id 5 gives 5, and id 4294967296 gives 1.
     */
    @Override
    public int hashCode() {
        return (int) (productId ^ (productId >>> 32));
    }

    public ArrayList<ProductColorOption> getColors()
    {
        return colors;
    }

    public String getDisplayColor()
    {
        return displayColor;
    }

    public String getHref()
    {
        return href;
    }

    public long getProductId() {
        return productId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * True only for two or more options, so a single colour counts as not multiple. It throws
     * NullPointerException if colors was set to null.
     */
    public boolean hasMultipleColors()
    {
        return colors.size() > 1;
    }

    public void setColors(ArrayList<ProductColorOption> colors)
    {
        this.colors = colors;
    }

    public void setDisplayColor(String displayColor)
    {
        this.displayColor = displayColor;
    }

    public void setHref(String href)
    {
        this.href = href;
    }

    public void setProductId(long productId)
    {
        this.productId = productId;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }
}
