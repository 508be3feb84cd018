/*
 * Serializable body whose AddressDetails Gson maps to the JSON key address.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AddressRequest(
    @SerializedName("address")
    private val address: AddressDetails
) : Serializable
