package com.zensatix.sdk.api.model.hypebeaststore.common

import java.io.Serializable

import unnamed.ResourceLinks
import com.google.gson.annotations.SerializedName as kn4

/**
 * All fields default to null, so Kotlin also generates a no-argument constructor.
 */
data class BasicLink(@kn4("name") var name: String? = null,
                     @kn4("code") var code: String? = null,
                     @kn4("_links") var _links: ResourceLinks? = null) : Serializable
