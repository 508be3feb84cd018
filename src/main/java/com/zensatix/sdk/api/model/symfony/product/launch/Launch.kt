package com.zensatix.sdk.api.model.symfony.product.launch

import java.io.Serializable

import com.google.gson.annotations.SerializedName as kn4

/**
 * Because href defaults to null, Launch() can be built with no arguments.
 */
data class Launch(
        @kn4("href")
        var href: String? = null
) : Serializable
