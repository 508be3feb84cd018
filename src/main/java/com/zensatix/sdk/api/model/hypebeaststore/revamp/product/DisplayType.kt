/*
 * Enumerates display styles; each constant's SerializedName matches its value string, so the JSON
 * text and value are identical.
 */
package com.zensatix.sdk.api.model.hypebeaststore.revamp.product

import com.google.gson.annotations.SerializedName

enum class DisplayType(val value: String) {
  @SerializedName("normal")
  NORMAL(value = "normal"),

  @SerializedName("special")
  SPECIAL(value = "special"),

  @SerializedName("disclaimer")
  DISCLAIMER(value = "disclaimer")
}
