package com.zensatix.sdk.api.model.hypebeaststore.config;

import com.zensatix.sdk.api.model.symfony.CategoryItem;
import com.zensatix.sdk.api.model.symfony.NavigationItem;

import java.util.List;

import unnamed.kn4;

/**
 * Plain holder with public fields only; every field stays null until assigned.
 */
public class ConfigHBX22 {

    @kn4("host")
    public String host;


    @kn4("categories")
    public List<CategoryItem> categories;

    @kn4("navigation")
    public List<NavigationItem> navigation;

    @kn4("product_description_html_template")
    public String productdesc_html_template;

}
