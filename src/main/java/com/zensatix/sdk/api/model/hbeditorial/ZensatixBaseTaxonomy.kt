/*
 * Maps a taxonomy's id and name; being Serializable lets AdditionalDetail, which holds one,
 * serialize.
 */
package com.zensatix.sdk.api.model.hbeditorial

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ZensatixBaseTaxonomy(
    @SerializedName("id")
    var id: Long,

    @SerializedName("name")
    var name: String
): Serializable
