/*
 * Gson wrapper for a response whose items array holds the articles in order.
 */
package com.zensatix.sdk.api.model.hbeditorial.hypenet

import com.google.gson.annotations.SerializedName

data class HypenetEmbedPayload(
    @SerializedName("items")
    var items: ArrayList<HypenetArticle>
)
