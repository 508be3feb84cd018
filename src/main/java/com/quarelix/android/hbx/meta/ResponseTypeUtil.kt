/*
 * Reads string fields out of a Gson tree parsed from an API response without throwing on absent or
 * mistyped keys. Each function checks that the receiver is an object, that the nested object
 * exists and that its leaf is a primitive before calling asString, and returns a fallback at the
 * first failed check. JvmName lets Java call these as static methods of ResponseTypeUtil.
 */
@file:JvmName("ResponseTypeUtil")

package com.quarelix.android.hbx.meta

import com.google.gson.JsonElement

/**
 * Provides a helper for getting the type of response from the API Response's meta object
 */
fun JsonElement.getMetaType(): String {
    // A non-object receiver, such as an array, yields "web", while an object without a usable
    // meta.type yields "unknown", so callers can tell the two cases apart.
    return if (this.isJsonObject) {
        val response = this.asJsonObject
        if (response.has("meta") && response.get("meta").isJsonObject) {
            val meta = response.getAsJsonObject("meta")
            // isJsonPrimitive also accepts numbers and booleans, so {"type": 3} returns "3".
            if (meta.has("type") && meta.get(("type")).isJsonPrimitive) {
                meta.get("type").asString
            } else {
                "unknown"
            }
        } else {
            "unknown"
        }
    } else {
        "web"
    }
}

/**
 * Gets the product name from the product object of the response
 * @return the name of the product
 */
fun JsonElement.getProductName(): String {
    return if (this.isJsonObject) {
        val response = this.asJsonObject
        if (response.has("product") && response.get("product").isJsonObject) {
            val product = response.getAsJsonObject("product")
            if (product.has("name") && product.get(("name")).isJsonPrimitive) {
                product.get("name").asString
            } else {
                ""
            }
        } else {
            ""
        }
    } else {
        ""
    }
}

fun JsonElement.getTaxonomyName(): String {
    return if (this.isJsonObject) {
        val response = this.asJsonObject
        if (response.has("taxon") && response.get("taxon").isJsonObject) {
            val taxon = response.getAsJsonObject("taxon")
            if (taxon.has("name") && taxon.get(("name")).isJsonPrimitive) {
                taxon.get("name").asString
            } else {
                ""
            }
        } else {
            ""
        }
    } else {
        ""
    }
}
