/*
 * Holds a category's self link from the "_links" JSON object, or null when it is absent.
 */
package com.quarelix.android.hbx.products.embedded

import com.google.gson.annotations.SerializedName
import com.zensatix.sdk.api.model.common.BaseLink

import java.io.Serializable

class ProductCategoryLink : Serializable {
    @SerializedName("self")
    var self: BaseLink? = null
}
