/*
 * One message bar entry read from JSON: its text, its url and a flag marking the url external;
 * unlike the other config classes, these fields have no defaults.
 */
package com.zensatix.sdk.api.model.hbeditorial.config

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class MessageBarItem(
    @SerializedName("message") val message: String,
    @SerializedName("url") val url: String,
    @SerializedName("external") val external: Boolean
) : Serializable
