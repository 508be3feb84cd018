/*
 * Where ads start in a list and the spacing between them; both stay null when absent.
 */
package com.zensatix.sdk.api.model.hbeditorial.config

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class AdSettingNode(
    @SerializedName("ad_start_position") val adStartPosition: Int? = null,
    @SerializedName("ad_interval") val adInterval: Int? = null
) : Serializable
