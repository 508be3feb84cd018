package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One drop (a product release) of a drops list.
 */
open class DropItem(
    @SerializedName("id") var id: Long = 0,
    @SerializedName("title") var title: String? = null
) : Serializable
