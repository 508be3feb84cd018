/*
 * Ad settings read from JSON, split by phone and tablet; either may be null when absent.
 */
package com.zensatix.sdk.api.model.hbeditorial.config

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class AdSetting(
    @SerializedName("phone") val phone: AdSettingConfig? = null,
    @SerializedName("tablet") val tablet: AdSettingConfig? = null
) : Serializable
