/*
 * Holds embedded lists from a response, either products or wish list entries, filled by Gson from
 * whichever key is present.
 */
package com.zensatix.sdk.api.model.symfony;

import com.zensatix.sdk.api.model.symfony.product.Product;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class EmbeddedItemList implements Serializable{

  /**
   * No initializer, so this stays null when the JSON has no "products" key.
   */
  @SerializedName("products")
  public ArrayList<Product> products;

  /**
   * The JSON key is "items"; this list also stays null when that key is absent.
   */
  @SerializedName("items")
  public ArrayList<WishListItem> wishListItems;

  public EmbeddedItemList() {
  
  }

  public ArrayList<Product> getProducts() {
    return products;
  }

  public ArrayList<WishListItem> getWishListItems() {
    return wishListItems;
  }

  public void setProducts(ArrayList<Product> products) {
    this.products = products;
  }

  public void setWishListItems(ArrayList<WishListItem> wishListItems) {
    this.wishListItems = wishListItems;
  }
}
