package com.zensatix.sdk.api.model.common

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A link object of a "_links" block: {"href": ...}.
 */
open class BaseLink(
    @SerializedName("href") var url: String? = null
) : Serializable
