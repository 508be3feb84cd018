/*
 * Models a product variant read from JSON by Gson through its serialized names, and derives a
 * stock status from its availability flag and quantity. stockStatus stays null until
 * updateStockStatus runs, which returns the same object so calls can chain. Equality and hashing
 * depend on id alone.
 */
package unnamed

import com.google.gson.annotations.SerializedName

import com.zensatix.sdk.api.model.symfony.VariantEmbedded
import com.zensatix.sdk.api.model.symfony.product.Product
import java.io.Serializable

class ProductVariant : Serializable {

    @SerializedName("_embedded")
    private var embedded: VariantEmbedded? = null

    @SerializedName("object")
    private var product: Product? = null

    @SerializedName("availableQuantity")
    private var availableQuantity: Int = 0

    @SerializedName("code")
    private var code: String = ""

    @SerializedName("id")
    var id: Long = 0
        private set

    @SerializedName("on_hold")
    private var onHold: Int = 0

    @SerializedName("sku")
    private var sku: String? = null

    @SerializedName("update_at")
    private var updateAt: String? = null

    @SerializedName("isAvailable")
    var isAvailable: Boolean = false
        private set

    @SerializedName("name")
    private var name: String = ""

    /**
     * When the JSON omits optionValues, the list keeps one default OptionValue rather than being
     * empty.
     */
    @SerializedName("optionValues")
    var optionValues: List<OptionValue> = listOf(OptionValue())
        private set

    // Stock status
    private var stockStatus: StockStatus? = null

    /**
     * Unavailable gives OUT_OF_STOCK whatever the quantity. If available, quantity 1 gives
     * LAST_ONE and 0 gives OUT_OF_STOCK. Any other value, such as 5 or a negative, gives NORMAL.
     */
    fun updateStockStatus(): ProductVariant {
        // Normal -> If in stock
        // Last One -> Exactly one left
        stockStatus = StockStatus.OUT_OF_STOCK
        if (isAvailable) {
            stockStatus = StockStatus.NORMAL
            if (availableQuantity == 1) {
                stockStatus = StockStatus.LAST_ONE
            } else if (availableQuantity == 0) {
                stockStatus = StockStatus.OUT_OF_STOCK
            }
        }
        return this
    }

    enum class StockStatus {
        OUT_OF_STOCK,
        LAST_ONE,
        NORMAL
    }

    override fun equals(other: Any?): Boolean {
        // Two variants with the same id are equal even if every other field differs, which matches
        // hashCode.
        return if (other != null && other is ProductVariant) other.id == this.id else false
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
