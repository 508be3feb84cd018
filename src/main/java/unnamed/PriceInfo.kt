/*
 * A serializable price record that Gson maps from the price, currency and display keys. Its
 * toString labels the record Dollar.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PriceInfo(
    @SerializedName("price")
    var price: Int = 0,
    @SerializedName("currency")
    var currency: String = "",
    @SerializedName("display")
    var displayPrice: String = ""
) : Serializable {
    override fun toString(): String =
        "Dollar(price=$price, currency=$currency, displayPrice=$displayPrice)"
}
