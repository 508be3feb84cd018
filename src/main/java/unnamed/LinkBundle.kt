/*
 * Holds two BaseLink values, which Gson maps from the JSON keys self and serviceAddressInfo and
 * leaves null when absent.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import com.zensatix.sdk.api.model.common.BaseLink
import java.io.Serializable

class LinkBundle : Serializable {
    @SerializedName("self")
    private var self: BaseLink? = null

    @SerializedName("serviceAddressInfo")
    private var serviceAddressInfo: BaseLink? = null
}
