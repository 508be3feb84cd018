/*
 * Gson model of a user with a display name and an id; both are nullable and stay null when the
 * JSON omits them.
 */
package com.quarelix.android.popbee.addon.responses.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PopbeeUser : Serializable {

    companion object {
        private const val serialVersionUID: Long = 7416496856325139191L
    }

    /** fields **/
    @SerializedName("displayName")
    var displayName: String? = null;
    @SerializedName("id")
    var id: String? = null

}
