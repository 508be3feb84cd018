package com.zensatix.sdk.api.model.hbeditorial

import unnamed.kn4

/**
 * Holds one image's source URL, which cannot be null.
 */
data class Size(
        @kn4("source_url")
        var sourceUrl: String
)
