/*
 * A flat config shape carrying a host, category and navigation lists, and the product description
 * template under the same JSON key that ConfigData uses.
 */
package com.zensatix.sdk.api.model.hypebeaststore.config;

import com.zensatix.sdk.api.model.symfony.CategoryItem;
import com.zensatix.sdk.api.model.symfony.NavigationItem;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ConfigHBX22 {

    @SerializedName("host")
    public String host;


    @SerializedName("categories")
    public List<CategoryItem> categories;

    @SerializedName("navigation")
    public List<NavigationItem> navigation;

    @SerializedName("product_description_html_template")
    public String productdesc_html_template;

}
