/*
 * Gson model of a search suggestion reply, holding a list of strings.
 */
package com.zensatix.sdk.api.model.hbeditorial

import com.google.gson.annotations.SerializedName

data class SearchSuggestionResponse(
        @SerializedName("suggestions")
        var suggestions: ArrayList<String>

)
