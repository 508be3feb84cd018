package com.quarelix.android.common.recommendation.responses.models

import unnamed.CategoryItem2

/**
 * The categories a device may follow, by language key; each says whether the device follows it.
 */
open class AvailableCategoriesResponse : HashMap<String, ArrayList<CategoryItem2>>() {
    fun getAvailableCategories(languageKey: String): ArrayList<CategoryItem2>? = get(languageKey)
}
