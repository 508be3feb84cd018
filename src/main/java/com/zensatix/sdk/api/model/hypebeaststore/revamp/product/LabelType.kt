/*
 * Enumerates label categories; Gson maps JSON strings to constants by SerializedName, and each
 * value holds the same text.
 */
package com.zensatix.sdk.api.model.hypebeaststore.revamp.product

import com.google.gson.annotations.SerializedName

enum class LabelType(val value: String) {
  @SerializedName("general")
  GENERAL(value = "general"),

  @SerializedName("archive")
  ARCHIVE(value = "archive"),

  @SerializedName("tax")
  TAX(value = "tax")
}
