/*
 * Gson reads the JSON "attachments" array into a list of Medium items.
 */
package com.quarelix.android.zensatix.drop.responses.models

import com.google.gson.annotations.SerializedName
import com.zensatix.sdk.api.model.hbeditorial.Medium

data class DropEmbedPayload(
    @SerializedName ("attachments")
    var attachments: ArrayList<Medium>
)
