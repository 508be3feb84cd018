package unnamed

import com.google.gson.annotations.SerializedName as JsonKey
import java.io.Serializable

/**
 * Serialized with the nested details under the JSON key "address".
 */
data class AddressRequest(
    @JsonKey("address")
    private val address: AddressDetails
) : Serializable
