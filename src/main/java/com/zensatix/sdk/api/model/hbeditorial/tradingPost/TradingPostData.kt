/*
 * Holds one trading post as parsed by Gson from JSON, each property mapped to its JSON key by
 * SerializedName, with highlights and products nesting further posts of the same type. The share
 * request and the logging object are both built from the title, the self link URL, the id as a
 * string and the post type, so links.self must be present before either is called. Three price
 * maps keyed by a string such as "USD" are read through accessors that fall back to the "USD"
 * entry. All properties are var, so callers may change a post after parsing.
 */
package com.zensatix.sdk.api.model.hbeditorial.tradingPost

import com.zensatix.sdk.api.model.hbeditorial.ZensatixBaseTaxonomy
import com.zensatix.sdk.api.model.hbeditorial.Medium
import unnamed.ArticleLoggingObject
import unnamed.BrowserParams
import unnamed.DropPrice
import unnamed.LoggingFactory
import unnamed.ReleaseDateInfo
import unnamed.WhereToBuy
import com.google.gson.annotations.SerializedName

import java.util.ArrayList
import java.util.HashMap

/**
 * The year property accepts either of its two JSON keys through alternate, and as a data class,
 * equality and hashCode cover every constructor property, nested lists included.
 */
data class TradingPostData(
        @SerializedName("id") var id: Long,
        @SerializedName("blog_id") var blogId: Int,
        @SerializedName("slug") var slug: String,
        @SerializedName("title") var title: String?,

        @SerializedName("name") var name: String?,
        @SerializedName("post_type") var postType: String,
        @SerializedName("date") var date: String,

        @SerializedName("drop_price") var dropPrice: DropPrice?,
        @SerializedName("release_date") var releaseDate: ReleaseDateInfo?,
        @SerializedName("expected_release_date") var expectedReleaseDate: String?,
        @SerializedName("is_sticky") var isSticky: Boolean?,
        @SerializedName("expected_release_month") var expectedReleaseMonth: String?,
        @SerializedName(value = "expected_relsase_year", alternate = ["expected_release_year"]) var expectedReleaseYear: String?,
        @SerializedName("_links") var links: TradingPostLinks,
        @SerializedName("image_credits") var imageCredit: String?,
        @SerializedName("_embedded") var embedPayload: TradingPostEmbedPayload,
        @SerializedName("pageviews") var pageViews: String,
        @SerializedName("is_featured") var isFeatured: Boolean?,
        @SerializedName("is_sales") var isSales: Boolean?,
        @SerializedName("vendor_details") var vendorDetails: TradingPostVendorDetails?,
        @SerializedName("product_price") var productPrice: HashMap<String, TradingPostPrice>?,
        @SerializedName("sales_price") var salesPrice: HashMap<String, TradingPostPrice>?,
        @SerializedName("listed_price") var listedPrice: HashMap<String, TradingPostPrice>?,
        @SerializedName("color") var color: String?,
        @SerializedName("style_code") var styleCode: String?,
        @SerializedName("where_to_buy") var whereToBuy: WhereToBuy?,
        @SerializedName("description") var description: String?,
        @SerializedName("presented_by") var presentedBy: String?,
        @SerializedName("timestamp") var timestamp: String?,
        @SerializedName("images") var images: ArrayList<Medium>?,
        @SerializedName("banner_image") var bannerImage: Medium?,
        @SerializedName("banner-type") var bannerType: String?,
        @SerializedName("active") var isActive: Boolean?,
        @SerializedName("highlights") var highlights: ArrayList<TradingPostData>?,
        @SerializedName("products") var products: ArrayList<TradingPostData>?,
        @SerializedName("taxonomy") var taxonomy: ZensatixBaseTaxonomy?,

        @SerializedName("description_html") var descriptionHtml: String?

) : LoggingFactory {

        val isVisible: Boolean
                get() = false

        fun createShareRequest(): BrowserParams {
                // The title is passed on even when null, and the id is turned into its decimal
                // string.
                return BrowserParams(this.title, this.links.self.url, null, this.id.toString(), this.postType, null)
        }

        override fun createLoggingObject(): ArticleLoggingObject {
                // Category names are joined by commas, so names News and Sneakers give
                // "News,Sneakers", and takeIf turns an empty list into null instead of an empty
                // string. Only the first brand's name is kept, and it is null when the brand list
                // is missing or empty.
                return ArticleLoggingObject(
                        label = this.title,
                        url = this.links.self.url,
                        ids = this.id.toString(),
                        postType = this.postType,
                        blogId = blogId.toString(),
                        categories = links.categoryList?.takeIf { it.isNotEmpty() }?.joinToString(",") { it.name },
                        brand = links.brandList?.firstOrNull()?.name
                )
        }

        // Falls back to the USD price when there is none for the given key
        fun getListedPrice(key: String): TradingPostPrice? {
                // A null map makes both lookups yield null. For example, key "EUR" against a map
                // holding only "USD" returns the USD price, and against a map holding neither key
                // returns null.
                return if (this.listedPrice?.get(key) == null) {
                        this.listedPrice?.get("USD")
                } else {
                        this.listedPrice?.get(key)
                }
        }

        fun getProductPrice(key: String): TradingPostPrice? {
                // A key that is present but mapped to null also takes the USD fallback, because
                // only the lookup result is checked.
                return if (this.productPrice?.get(key) == null) {
                        this.productPrice?.get("USD")
                } else {
                        this.productPrice?.get(key)
                }
        }

        fun getSalesPrice(key: String): TradingPostPrice? {
                // The same rule as the other two accessors applies here to the sales price map.
                return if (this.salesPrice?.get(key) == null) {
                        this.salesPrice?.get("USD")
                } else {
                        this.salesPrice?.get(key)
                }
        }
}
