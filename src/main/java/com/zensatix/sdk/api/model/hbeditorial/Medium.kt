package com.zensatix.sdk.api.model.hbeditorial

import com.google.gson.annotations.SerializedName

/**
 * credit is derived from the private imageCredit, so a null imageCredit always yields a null
 * credit.
 */
data class Medium(
        @SerializedName("description")
        var description: String?,

        @SerializedName("caption")
        var caption: String?,

        @SerializedName("image_credit")
        private var imageCredit: String?,

        @SerializedName("media_details")
        var mediumDetail: MediumDetail
) {

    // Always read from the image credit in upper case; the stored value is never returned
    var credit: String? = null
        get() = imageCredit?.toUpperCase()
        set(value) {
            field = value
        }

}
