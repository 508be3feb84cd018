package com.zensatix.sdk.api.model.hbeditorial

import com.google.gson.annotations.SerializedName as kn4

/**
 * suggestions has no default and is never null; an empty list means no suggestions.
 */
data class SearchSuggestionResponse(
        @kn4("suggestions")
        var suggestions: ArrayList<String>

)
