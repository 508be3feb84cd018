package com.quarelix.android.zensatix.drop.responses.models

import com.google.gson.annotations.SerializedName
import com.zensatix.sdk.api.model.hbeditorial.LinkPages

/**
 * linkPages.next is absent on the last page.
 */
data class DropsObject(
    @SerializedName("_links") var linkPages: LinkPages?,
    @SerializedName("_embedded") var dropsEmbedPayload: DropsEmbedPayload
)
