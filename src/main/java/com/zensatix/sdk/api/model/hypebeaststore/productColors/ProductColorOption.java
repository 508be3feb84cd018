package com.zensatix.sdk.api.model.hypebeaststore.productColors;

import com.zensatix.sdk.api.model.symfony.product.colorOptions.SpriteSet;

import java.io.Serializable;

import unnamed.kn4;

/**
 * One color choice for a product: sprite images, a type and a value string. All three fields start
 * null and stay null until set.
 */
public class ProductColorOption implements Serializable {

    private static final long serialVersionUID = -2860452134870230655L;

    @kn4("images")
    public SpriteSet images;

    @kn4("type")
    public ProductColorType type;

    @kn4("value")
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
