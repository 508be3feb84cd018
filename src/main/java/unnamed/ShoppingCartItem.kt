/*
 * Gson-mapped, Serializable cart line with a SKU and a quantity, compared by value on both; sku
 * defaults to empty and quantity to zero.
 */
package unnamed

import java.io.Serializable
import com.google.gson.annotations.SerializedName

class ShoppingCartItem : Serializable {
    @SerializedName("sku")
    private var sku: String = ""

    @SerializedName("quantity")
    private var quantity = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShoppingCartItem) return false

        if (sku != other.sku) return false
        return quantity == other.quantity
    }

    override fun hashCode(): Int {
        var result = sku.hashCode()
        // Example: a sku hash h with quantity 2 gives 31*h + 2.
        result = 31 * result + quantity
        return result
    }

    override fun toString(): String {
        return "ShoppingCartItem(" +
                "sku=$sku, " +
                "quantity=$quantity" +
                ')'
    }
}
