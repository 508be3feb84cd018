/*
 * Maps a JSON term with its id, name, slug and taxonomy.
 */
package com.zensatix.sdk.api.model.hbeditorial

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Java serialization of this class needs the taxonomy's type to be Serializable as well.
 */
data class AdditionalDetail(
    @SerializedName("id")
    var id: Long,

    @SerializedName("name")
    var name: String,

    @SerializedName("slug")
    var slug: String,

    @SerializedName("taxonomy")
    var taxonomy: ZensatixBaseTaxonomy
): Serializable
