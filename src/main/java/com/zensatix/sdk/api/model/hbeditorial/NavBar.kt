package com.zensatix.sdk.api.model.hbeditorial

import java.io.Serializable

import com.google.gson.annotations.SerializedName as kn4

/**
 * Both lists default to empty, yet either can still be set to null.
 */
data class NavBar(
        @kn4("global")
        var global: ArrayList<MenuItem>? = ArrayList(),

        @kn4("restricted")
        var restricted: ArrayList<MenuItem>? = ArrayList()

): Serializable
