/*
 * Gson-mapped holder for the product and catalog pattern lists. Keys absent from the JSON leave
 * their lists empty.
 */
package unnamed

import com.google.gson.annotations.SerializedName

import java.io.Serializable

internal class PatternConfig : Serializable {
    @SerializedName("product")
    private val productPatterns = ArrayList<String>()

    @SerializedName("catalog")
    private val catalogPatterns = ArrayList<String>()
}
