/*
 * Pairs a size-measurement id with its links, parsed by Gson and Serializable for Java
 * serialization.
 */
package com.zensatix.sdk.api.model.hypebeaststore.common

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class HbxSizeMeasurement(@SerializedName("id") var id: Int,
                              @SerializedName("_links") var links: HbxUserLinks) : Serializable
