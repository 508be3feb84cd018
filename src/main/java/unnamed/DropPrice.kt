package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A drop's retail price: {"price": ..., "currency": ...}.
 */
data class DropPrice(
    @SerializedName("price") var price: String?,
    @SerializedName("currency") var currency: String?
) : Serializable
