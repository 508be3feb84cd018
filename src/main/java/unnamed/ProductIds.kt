/*
 * Gson-mapped holder for the list of IDs under the "product_ids" JSON key; equality, hash and text
 * form all come from that list alone.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class ProductIds {

    @SerializedName("product_ids")
    private var productIds = mutableListOf<Long>()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductIds) return false

        if (productIds != other.productIds) return false

        return true
    }

    override fun hashCode(): Int {
        return productIds.hashCode()
    }

    override fun toString(): String {
        return "ProductIds(productIds=$productIds)"
    }
}
