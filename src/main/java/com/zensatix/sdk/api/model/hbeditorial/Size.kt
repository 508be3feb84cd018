/*
 * Gson model holding one image size's source URL, read from source_url.
 */
package com.zensatix.sdk.api.model.hbeditorial

import com.google.gson.annotations.SerializedName

data class Size(
        @SerializedName("source_url")
        var sourceUrl: String
)
