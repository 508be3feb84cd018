/*
 * Pairs an untyped store value with an integer type tag.
 */
package com.quarelix.android.common.models

data class DropStoreObject(
    var store: Any?,
    var type: Int
)
