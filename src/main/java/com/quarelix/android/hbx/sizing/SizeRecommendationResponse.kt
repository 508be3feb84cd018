/*
 * Gson wrapper for the "variant" key, which stays null when the JSON omits it.
 */
package com.quarelix.android.hbx.sizing

import com.google.gson.annotations.SerializedName

data class SizeRecommendationResponse(
    @SerializedName("variant")
    var variant: SizeRecommendation? = null
)
