/*
 * Gson model holding the global and the restricted menu item lists.
 */
package com.zensatix.sdk.api.model.hbeditorial

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * Both lists default to empty when built in Kotlin, yet stay nullable.
 */
data class NavBar(
        @SerializedName("global")
        var global: ArrayList<MenuItem>? = ArrayList(),

        @SerializedName("restricted")
        var restricted: ArrayList<MenuItem>? = ArrayList()

): Serializable
