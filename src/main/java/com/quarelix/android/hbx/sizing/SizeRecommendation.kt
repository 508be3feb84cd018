/*
 * Gson-mapped pair of a variant id and its recommended size label.
 */
package com.quarelix.android.hbx.sizing

import com.google.gson.annotations.SerializedName

data class SizeRecommendation(
    @SerializedName("id")
    var id: Long,
    @SerializedName("size")
    var size: String
)
