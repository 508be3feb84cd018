/*
 * A Serializable pair of code and name strings that Gson fills from the JSON keys "code" and
 * "name".
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class CodeNamePair : Serializable {
    @SerializedName("code")
    private var code = ""

    @SerializedName("name")
    private var name = ""
}
