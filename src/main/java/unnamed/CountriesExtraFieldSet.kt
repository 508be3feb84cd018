package unnamed

import com.google.gson.annotations.SerializedName as kn4

import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap

/**
 * For Java serialization to succeed, every element stored in the lists must be serializable.
 */
data class CountriesExtraFieldSet(
    @kn4("countries") private val fieldSets: HashMap<String, ArrayList<Any>>,
) : Serializable
