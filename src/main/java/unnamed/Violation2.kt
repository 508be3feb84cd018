/*
 * Gson-mapped validation violation with a nullable property path and message; toString labels it
 * Violation and includes the private path.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Violation2(
    @SerializedName("propertyPath")
    private val propertyPath: String? = null,

    @SerializedName("message")
    val message: String? = null
) : Serializable {
    override fun toString(): String = "Violation(propertyPath=$propertyPath, message=$message)"
}
