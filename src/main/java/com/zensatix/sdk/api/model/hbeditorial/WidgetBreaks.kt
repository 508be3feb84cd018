/*
 * Holds one widget break: Gson fills the header fields from JSON, and callers then fill the item
 * lists through the add methods. Each add method replaces one list's contents, so only the latest
 * call counts. isValidWidgetBreakData accepts the break only when it has a type, a non-blank href
 * and at least one loaded item.
 */
package com.zensatix.sdk.api.model.hbeditorial

import com.zensatix.sdk.api.model.common.BrandItems
import com.zensatix.sdk.api.model.common.ProductItems
import com.zensatix.sdk.api.model.common.WidgetBreakBrand
import com.zensatix.sdk.api.model.common.WidgetBreakProduct
import unnamed.DropItem
import unnamed.DropsResponse
import com.google.gson.annotations.SerializedName

data class WidgetBreaks(
    @SerializedName("type") var type: String = "",
    @SerializedName("display") var display: String = "",
    @SerializedName("href") var href: String = "",
    @SerializedName("more_title") var moreTitle: String = "",
    @SerializedName("more_href") var moreHref: String = ""
) {

    /**
     * These lists sit outside the constructor, so the data class's equals, hashCode, toString and
     * copy ignore them.
     */
    val postItems = ArrayList<ArticleData>()
    val dropsItems = ArrayList<DropItem>()
    val brandsItems = ArrayList<BrandItems>()
    val productItems = ArrayList<ProductItems>()
    var productDisplay: String = ""
        private set
    /**
     * Stays -1 until a caller assigns it.
     */
    var currentListPosition: Int = -1

    enum class WidgetBreakType(val type: String) {
        Post("posts"),
        Drops("drops"),
        Brands("brands"),
        Products("products")
    }

    /**
     * isBlank also catches an empty href. Example: type "posts" and href "/a" with every list
     * empty gives false.
     */
    val isValidWidgetBreakData: Boolean
        get() {
            if (type.isEmpty() || href.isEmpty() || href.isBlank()) return false

            return postItems.isNotEmpty()
                        || dropsItems.isNotEmpty()
                        || brandsItems.isNotEmpty()
                        || productItems.isNotEmpty()
        }

    /**
     * Clears the list first, so a repeated call replaces the items rather than appending.
     */
    fun addDropsItems(dropsResponse: DropsResponse) {
        this.dropsItems.clear()
        this.dropsItems.addAll(dropsResponse.dropsObject.dropsEmbedPayload.items)
    }

    fun addBrandsItems(brandsObject: WidgetBreakBrand) {
        this.brandsItems.clear()
        this.brandsItems.addAll(brandsObject.brands.items)
    }

    fun addPostItems(postsObject: GenericResponse) {
        // A null posts or payload returns before clearing, so the earlier items stay.
        val items = postsObject.posts?.embeddedPayload?.items ?: return
        this.postItems.clear()
        this.postItems.addAll(items)
    }

    fun addProductItems(productObject: WidgetBreakProduct) {
        this.productItems.clear()
        this.productItems.addAll(productObject.products.items)
        // Only this method can set productDisplay, because its setter is private.
        this.productDisplay = productObject.products.display
    }

}
