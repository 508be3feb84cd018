/*
 * Holds an image string and an optional credit, null unless given.
 */
package com.quarelix.android.common.models

data class TempDropProductImageObject(var imageString: String, var imageCredit: String? = null)
