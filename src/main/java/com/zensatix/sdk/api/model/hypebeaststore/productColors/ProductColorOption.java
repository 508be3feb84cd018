/*
 * Holds one colour choice for a product as decoded from JSON by Gson, with each field bound to its
 * JSON key by @SerializedName. The images, type and value arrive together and are read back
 * through the getters.
 */
package com.zensatix.sdk.api.model.hypebeaststore.productColors;

import com.zensatix.sdk.api.model.symfony.product.colorOptions.SpriteSet;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ProductColorOption implements Serializable {

    /**
     * Java serialization version id: changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = -2860452134870230655L;

    /**
     * Sprite images for this colour, decoded as a nested SpriteSet; null when the JSON has no
     * "images" key.
     */
    @SerializedName("images")
    public SpriteSet images;

    @SerializedName("type")
    public ProductColorType type;

    @SerializedName("value")
    public String value;

    /**
     * Constructor
     */
    public ProductColorOption() {
    }

    public SpriteSet getImages()
    {
        return images;
    }

    public ProductColorType getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setImages(SpriteSet images)
    {
        this.images = images;
    }

    public void setType(ProductColorType type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
