/*
 * Maps one targeting key to the list of string values sent under it.
 */
package com.zensatix.sdk.api.model.hbeditorial

import com.google.gson.annotations.SerializedName

data class AdTargetingObject(
    @SerializedName("key")
    var key: String,

    @SerializedName("value")
    var value: ArrayList<String>
) {
}
