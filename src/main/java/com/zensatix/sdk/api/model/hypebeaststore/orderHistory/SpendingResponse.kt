/*
 * Holds a Gson-decoded spending summary with an order count, start and end date strings and a
 * total; every field is nullable and defaults to null.
 */
package com.zensatix.sdk.api.model.hypebeaststore.orderHistory

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import unnamed.SpendingTotal

data class SpendingResponse(
  @SerializedName("orderCount") var orderCount: Int? = null,
  @SerializedName("startDate") var startDate: String? = null,
  @SerializedName("endDate") var endDate: String? = null,
  @SerializedName("spendingTotal") var spendingTotal: SpendingTotal? = null
): Serializable
