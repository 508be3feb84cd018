/*
 * Holds endpoint strings for brands, keyword search, keyword autocomplete, autocomplete and
 * search; Gson fills each from its annotated key, and each stays null when that key is absent.
 */
package com.zensatix.sdk.api.model.hypebeaststore.config

import java.io.Serializable

import com.google.gson.annotations.SerializedName

class EndpointList : Serializable {

    @SerializedName("brands") var brandsEndpoint: String? = null

    @SerializedName("keywordSearch") var keywordSearchEndpoint: String? = null

    @SerializedName("keywordAutocomplete") var keywordAutocompleteEndpoint: String? = null

    @SerializedName("autocomplete") var autocompleteEndpoint: String? = null

    @SerializedName("search") var searchEndpoint: String? = null

    companion object {
        /**
         * A fixed serialVersionUID keeps the serialized version stable instead of one computed
         * from the class shape.
         */
        private const val serialVersionUID: Long = 4404995450013450714L
    }
}
