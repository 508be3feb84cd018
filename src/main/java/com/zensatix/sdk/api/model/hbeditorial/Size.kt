package com.zensatix.sdk.api.model.hbeditorial

import com.google.gson.annotations.SerializedName as kn4

/**
 * Holds one image's source URL, which cannot be null.
 */
data class Size(
        @kn4("source_url")
        var sourceUrl: String
)
