/*
 * A serializable holder for a single link, read from the JSON field "href".
 */
package com.zensatix.sdk.api.model.symfony.product.launch

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class Launch(
        @SerializedName("href")
        var href: String? = null
) : Serializable
