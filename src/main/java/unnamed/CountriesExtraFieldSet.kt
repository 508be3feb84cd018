/*
 * A Gson-mapped, serializable holder of the JSON "countries" object, which maps string keys to
 * lists of untyped values.
 */
package unnamed

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap

data class CountriesExtraFieldSet(
    @SerializedName("countries") private val fieldSets: HashMap<String, ArrayList<Any>>,
) : Serializable
