/*
 * Gson model holding the link read from the JSON key "self". Its setter is private, so outside
 * code can only read it.
 */
package unnamed

import com.zensatix.sdk.api.model.common.BaseLink

import java.io.Serializable

import com.google.gson.annotations.SerializedName

open class ResourceLinks : Serializable {
    @SerializedName("self")
    var self: BaseLink? = null
        private set
}
