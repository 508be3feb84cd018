/*
 * Describes one cart line for a request body, which Gson writes as the variant id under "variant"
 * and the count under "quantity".
 */
package com.zensatix.sdk.api.requests.hbx.shoppingCart;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ShoppingCartItem implements Serializable {

    private static final long serialVersionUID = 7524145490663501306L;

    /**
     * A long keeps ids that exceed int range.
     */
    @SerializedName("variant")
    public long variantId;

    @SerializedName("quantity")
    public int quantity;

    public int getQuantity() {
        return quantity;
    }

    public long getVariantId() {
        return variantId;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setVariantId(long variantId) {
        this.variantId = variantId;
    }
}
