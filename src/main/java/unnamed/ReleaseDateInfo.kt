package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * When and where a drop is released: {"date": ..., "country": ...}.
 */
data class ReleaseDateInfo(
    @SerializedName("date") var date: String?,
    @SerializedName("country") var country: String?
) : Serializable
