/*
 * Models one order return as Gson reads it: the order, the returned items, the state and the links
 * keyed by relation name. It is Serializable with a fixed serialVersionUID, so saved instances
 * keep matching this class shape.
 */
package com.quarelix.android.hbx.returns

import com.quarelix.android.hbx.meta.Link
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

data class OrderReturn(
    @SerializedName("id")
    var id: Long = 0L,
    @SerializedName("cancellable")
    var cancellable: Boolean = false,
    @SerializedName("order")
    var order: ReturnHbxOrder? = null,
    @SerializedName("items")
    var items: ArrayList<ReturnItem> = arrayListOf(),
    @SerializedName("state")
    var state: String = "",
    @SerializedName("created_at")
    var createdAt: Date = Date(),
    @SerializedName("public_hash")
    var publicHash: String = "",
    @SerializedName("_links")
    var links: HashMap<String, Link> = hashMapOf()
) : Serializable {
    companion object {
        private const val serialVersionUID = -3442589514953652746L
        /**
         * Keys for looking up the cancel and self entries in links.
         */
        const val KEY_LINK_CANCEL_RETURN = "cancel_link"
        const val KEY_LINK_SELF = "self"
    }
}
