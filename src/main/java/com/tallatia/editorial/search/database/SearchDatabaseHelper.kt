package com.tallatia.editorial.search.database

import android.content.Context
import androidx.room.Room

/**
 * Holder of the recent-search store for SearchScreenViewModel. The database is opened on first use.
 */
class SearchDatabaseHelper(val context: Context) {
    val database: SearchDatabase by lazy {
        Room.databaseBuilder(context, SearchDatabase::class.java, "search_database").build()
    }
}
