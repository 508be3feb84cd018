/*
 * Holds a name, code and resource links parsed by Gson; every field defaults to null, and
 * Serializable lets instances pass through Java serialization.
 */
package com.zensatix.sdk.api.model.hypebeaststore.common

import java.io.Serializable

import unnamed.ResourceLinks
import com.google.gson.annotations.SerializedName

data class BasicLink(@SerializedName("name") var name: String? = null,
                     @SerializedName("code") var code: String? = null,
                     @SerializedName("_links") var _links: ResourceLinks? = null) : Serializable
