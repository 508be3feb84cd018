package com.zensatix.sdk.api.model.hbeditorial

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * Model that represent a privacy alert
 */
data class PrivacyAlert(
        @SerializedName("applicable_countries")
        var applicableCountries: List<String> = ArrayList(),

        @SerializedName("applicableCountries")
        var applicableCountries2: List<String> = ArrayList(),

        @SerializedName("version")
        var version: Long,

        @SerializedName("learn_more")
        var learnMoreLink: String,

        @SerializedName("summary")
        var summaryLink: String
): Serializable {

    /**
     * Check if a country is included
     * @param countryCode to check against
     * @return `True` if country is included. `False` otherwise
     */
    fun isCountryIncluded(countryCode: String): Boolean {
        // A "*" entry matches every country. Matching is exact and case-sensitive, so "us" will
        // not match "US". An empty list matches nothing.
        return this.applicableCountries.contains(countryCode) or this.applicableCountries.contains("*")
    }

    /**
     * Check if a country is included
     * @param countryCode to check against
     * @return `True` if country is included. `False` otherwise
     */
    fun isCountryIncluded2(countryCode: String): Boolean {
        // Same rule, applied to the list held under the applicableCountries key instead of
        // applicable_countries.
        return this.applicableCountries2.contains(countryCode) or this.applicableCountries2.contains("*")
    }
}
