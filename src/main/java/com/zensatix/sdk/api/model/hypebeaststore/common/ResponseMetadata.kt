/*
 * Holds the metadata block of an API response, such as title, description, icon, links, disclaimer
 * and calls to action, read by Gson and marked Serializable.
 */
package com.zensatix.sdk.api.model.hypebeaststore.common

import java.io.Serializable

import unnamed.CatalogAccessRequirementMeta
import unnamed.MetadataLinks
import unnamed.ResourceLinks
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and banners
 * and ctas start as empty lists rather than null. The JSON keys type and _links fill
 * responseDataType and link.
 */
data class ResponseMetadata(
        @SerializedName("title") var title: String? = null,
        @SerializedName("description") var description: String? = null,
        @SerializedName("icon") var icon: ResourceLinks? = null,
        @SerializedName("type") var responseDataType: String? = null,
        @SerializedName("banners") var banners: ArrayList<Any> = arrayListOf(),
        @SerializedName("_links") var link: MetadataLinks? = null,
        @SerializedName("disclaimer") var disclaimer: String? = null,
        @SerializedName("ctas") var ctas: ArrayList<BasicLink> = arrayListOf(),
        @SerializedName("accessRequirement") var accessRequirement: CatalogAccessRequirementMeta? = null
) : Serializable
