/*
 * Maps each country key to its list of extra fields, read from the "countries" JSON object.
 */
package com.quarelix.android.hbx.config.extraFields

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CountriesExtraFieldSet(
    @SerializedName("countries")
    var fieldSets: HashMap<String, ArrayList<ExtraField>>,
) : Serializable {
    /**
     * A missing country key and an empty list both give false.
     */
    fun countryHasExtraField(country: String): Boolean =
        (fieldSets[country]?.size ?: 0) > 0
}
