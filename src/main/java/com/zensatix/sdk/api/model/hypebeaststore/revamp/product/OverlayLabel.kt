/*
 * Gson-decoded overlay label pairing a DisplayType and a LabelType with a name; missing or
 * unrecognised enum strings leave those fields null.
 */
package com.zensatix.sdk.api.model.hypebeaststore.revamp.product

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class OverlayLabel: Serializable {
  @SerializedName("displayType")
  var displayType: DisplayType? = null

  @SerializedName("labelType")
  var labelType: LabelType? = null

  @SerializedName("name")
  var name: String? = null
}
