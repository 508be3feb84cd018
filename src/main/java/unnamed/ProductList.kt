package unnamed

import com.google.gson.annotations.SerializedName

import com.zensatix.sdk.api.model.Alternative
import com.zensatix.sdk.api.model.hypebeaststore.revamp.product.Product
import com.zensatix.sdk.api.model.symfony.FilterGroup
import com.zensatix.sdk.api.model.symfony.WishListItem

/**
 * Object for the parsed product list response.
 *
 * @property [ProductList.currentPage] Current page of the products list
 * @property [ProductList.totalPages] Total pages
 * @property [ProductList.limit] Number of the products returned
 * @property [ProductList.total] Total number of products returned
 * @property [ProductList.links] Links for the listing
 * @property [ProductList.products] List of products
 * @property [ProductList.wishListItems] List of wishlist items
 * @property [ProductList.filters] Filter options available for this listing
 */
data class ProductList(
        @SerializedName("page")
        private var currentPage: Int = 0,
        @SerializedName("pages")
        private var totalPages: Int = 0,
        @SerializedName("limit")
        private var limit: Int = 0,
        @SerializedName("total")
        private var total: Int = 0,
        @SerializedName("_links")
        private var links: ListingFilters? = null,
        @SerializedName("items")
        private var products: ArrayList<Product> = arrayListOf(),
        @SerializedName("wishlist_items")
        private var wishListItems: ArrayList<WishListItem>? = null,
        @SerializedName("facets")
        private var filters: FilterGroup? = null
) : Alternative() {
    companion object {
        /**
         * Java serialization version. Changing it makes previously serialized ProductList
         * instances fail to deserialize with InvalidClassException. Keep it unchanged when adding
         * fields that have defaults, because those stay compatible with existing serialized data.
         */
        private const val serialVersionUID = -3310084576200937424L
    }
}
