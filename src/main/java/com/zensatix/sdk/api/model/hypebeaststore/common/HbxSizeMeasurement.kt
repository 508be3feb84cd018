package com.zensatix.sdk.api.model.hypebeaststore.common

import java.io.Serializable

import com.google.gson.annotations.SerializedName as kn4

/**
 * Java serialization fails at write time unless links is serializable.
 */
data class HbxSizeMeasurement(@kn4("id") var id: Int,
                              @kn4("_links") var links: HbxUserLinks) : Serializable
