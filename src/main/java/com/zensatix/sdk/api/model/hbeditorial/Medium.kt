package com.zensatix.sdk.api.model.hbeditorial

import com.google.gson.annotations.SerializedName as kn4

/**
 * credit is derived from the private imageCredit, so a null imageCredit always yields a null
 * credit.
 */
data class Medium(
        @kn4("description")
        var description: String?,

        @kn4("caption")
        var caption: String?,

        @kn4("image_credit")
        private var imageCredit: String?,

        @kn4("media_details")
        var mediumDetail: MediumDetail
) {

    // Always read from the image credit in upper case; the stored value is never returned
    var credit: String? = null
        get() = imageCredit?.toUpperCase()
        set(value) {
            field = value
        }

}
