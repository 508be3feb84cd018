/*
 * Gson request body with an optional name and wishes list, serialized under those keys.
 */
package unnamed

import com.google.gson.annotations.SerializedName

internal data class EditWishlistRequest(
    @SerializedName("name") private var name: String? = null,
    @SerializedName("wishes") private var wishes: List<Any>? = null
)
