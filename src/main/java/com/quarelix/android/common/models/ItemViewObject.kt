/*
 * Pairs a numeric view type with an untyped object for that view.
 */
package com.quarelix.android.common.models

data class ItemViewObject(
    var viewType: Int,
    var viewObject: Any?
)
