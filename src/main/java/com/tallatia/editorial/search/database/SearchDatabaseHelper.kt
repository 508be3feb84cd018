package com.tallatia.editorial.search.database

import android.content.Context

/**
 * Holder of the recent-search store for SearchScreenViewModel. The store itself (SearchDatabase)
 * is not part of the build yet, so only the context is kept.
 */
class SearchDatabaseHelper(val context: Context)
