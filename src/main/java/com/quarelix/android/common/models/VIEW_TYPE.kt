package com.quarelix.android.common.models

/** The row kinds of the article lists (ItemViewObject.viewType). */
object VIEW_TYPE {
    const val NORMAL = 0
    const val ADVIEW = 1
    const val LOADING = 2
    const val FIRST_POSITION = 3
    const val PAGE_BREAK = 4
    const val HEADER = 5
}
