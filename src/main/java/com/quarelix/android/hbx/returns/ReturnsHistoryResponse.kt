/*
 * Gson-mapped holder for the JSON "returns" array, which starts as an empty list rather than null.
 */
package com.quarelix.android.hbx.returns

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ReturnsHistoryResponse(
    @SerializedName("returns")
    var returnEntries: ArrayList<OrderReturn> = ArrayList()
): Serializable {
    companion object {
        private const val serialVersionUID = 8072606651871437334L
    }
}
