/*
 * Sets up recent search suggestions for this provider's authority in query-only database mode,
 * invoked from the initializer block when the provider is constructed.
 */
package com.tallatia.editorial

import android.content.SearchRecentSuggestionsProvider

class SuggestionProvider : SearchRecentSuggestionsProvider() {
    init {
        SuggestionProvider()
    }

    fun SuggestionProvider() {
        setupSuggestions(AUTHORITY, MODE)
    }

    companion object {
        val AUTHORITY = "com.example.editorial.SuggestionProvider"
        val MODE = SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES
    }
}
