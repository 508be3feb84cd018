/*
 * Per-device ad switch and placement for regular and compact layouts; every field stays null when
 * its key is missing.
 */
package com.zensatix.sdk.api.model.hbeditorial.config

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class AdSettingConfig(
    @SerializedName("enable_ad") val enableAd: Boolean? = null,
    @SerializedName("regular") val regular: AdSettingNode? = null,
    @SerializedName("compact") val compact: AdSettingNode? = null
) : Serializable
