/*
 * Category model extending LocalizedLink with a color, an icon and a has_parent flag; hasParent
 * stays false unless the JSON sets it.
 */
package com.quarelix.android.popbee.articles.responses.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Category : LocalizedLink(), Serializable {
    /** fields **/
    @SerializedName("color")
    var color: String? = null

    @SerializedName("has_parent")
    var hasParent: Boolean = false

    @SerializedName("icon")
    var icon: String? = null

}
