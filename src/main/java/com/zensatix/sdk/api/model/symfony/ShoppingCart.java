/*
 * Holds a shopping cart response decoded by Gson: the order data, promotion messages, available
 * shipping methods, and errors. The errors list also collects errors added locally: addError and
 * getErrors create the list when it is null, hasError treats null and empty alike, and clearErrors
 * empties the existing list in place. errorsAsString is a separate field, and no method here keeps
 * it in step with the errors list.
 */
package com.zensatix.sdk.api.model.symfony;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class ShoppingCart implements Serializable {

  private static final long serialVersionUID = 1753370345778111679L;

  /**
   * The cart's contents and totals, under the JSON key "cart".
   */
  @SerializedName("cart")
  public OrderSub cart;

  @SerializedName("promotion_messages")
  public ArrayList<String> promotionMessages = new ArrayList<String>();

  /**
   * No initializer, so this stays null when the JSON has no "available_shipping_methods" key.
   */
  @SerializedName("available_shipping_methods")
  public ArrayList<ShippingMethodWithCost> availableShippingMethods;

  /**
   * Starts empty, but setErrors can store null, which the methods below handle.
   */
  @SerializedName("errors")
  public ArrayList<String> errors = new ArrayList<String>();

  @SerializedName("errors_as_string")
  public String errorsAsString = "";

  /**
   * Constructor
   */
  public ShoppingCart() {
  }

  /**
   * Creates the list first when it is null, so adding never fails on a null list.
   */
  public void addError(String error) {
    if (errors == null) {
      errors = new ArrayList<String>();
    }
    errors.add(error);
  }

  /**
   * Empties the list in place rather than replacing it, so a list obtained earlier from getErrors
   * is cleared too.
   */
  public void clearErrors() {
    if (errors != null) {
      errors.clear();
    }
  }

  public ArrayList<ShippingMethodWithCost> getAvailableShippingMethods() {
    return availableShippingMethods;
  }

  public OrderSub getCart() {
    return cart;
  }

  /**
   * Never returns null; it stores a new empty list when none exists, so later addError calls land
   * in the returned list.
   */
  public ArrayList<String> getErrors() {
    if (errors == null) {
      errors = new ArrayList<String>();
    }
    return errors;
  }

  public String getErrorsAsString() {
    return errorsAsString;
  }

  public ArrayList<String> getPromotionMessages() {
    return promotionMessages;
  }

  /**
   * False for both a null list and an empty list.
   */
  public boolean hasError() {
    if (errors != null && errors.size() > 0) {
      return true;
    }
    return false;
  }

  public void setAvailableShippingMethods(ArrayList<ShippingMethodWithCost> availableShippingMethods) {
    this.availableShippingMethods = availableShippingMethods;
  }

  public void setCart(OrderSub cart) {
    this.cart = cart;
  }

  public void setErrors(ArrayList<String> errors) {
    this.errors = errors;
  }

  public void setErrorsAsString(String errorsAsString) {
    this.errorsAsString = errorsAsString;
  }

  public void setPromotionMessages(ArrayList<String> promotionMessages) {
    this.promotionMessages = promotionMessages;
  }
}
