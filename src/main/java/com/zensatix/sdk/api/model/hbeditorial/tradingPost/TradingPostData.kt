package com.zensatix.sdk.api.model.hbeditorial.tradingPost

import com.zensatix.sdk.api.model.hbeditorial.ZensatixBaseTaxonomy
import com.zensatix.sdk.api.model.hbeditorial.Medium
import unnamed.ArticleLoggingObject
import unnamed.BrowserParams
import unnamed.DropPrice
import unnamed.LoggingFactory
import unnamed.ReleaseDateInfo
import unnamed.WhereToBuy
import com.google.gson.annotations.SerializedName as kn4

import java.util.ArrayList
import java.util.HashMap

/**
 * Data class, so equality, hashing and copy cover every constructor field, including the nested
 * highlights and products lists of this same type.
 */
data class TradingPostData(
        @kn4("id") var id: Long,
        @kn4("blog_id") var blogId: Int,
        @kn4("slug") var slug: String,
        @kn4("title") var title: String?,

        @kn4("name") var name: String?,
        @kn4("post_type") var postType: String,
        @kn4("date") var date: String,

        @kn4("drop_price") var dropPrice: DropPrice?,
        @kn4("release_date") var releaseDate: ReleaseDateInfo?,
        @kn4("expected_release_date") var expectedReleaseDate: String?,
        @kn4("is_sticky") var isSticky: Boolean?,
        @kn4("expected_release_month") var expectedReleaseMonth: String?,
        @kn4(value = "expected_relsase_year", alternate = ["expected_release_year"]) var expectedReleaseYear: String?,
        @kn4("_links") var links: TradingPostLinks,
        @kn4("image_credits") var imageCredit: String?,
        @kn4("_embedded") var embedPayload: TradingPostEmbedPayload,
        @kn4("pageviews") var pageViews: String,
        @kn4("is_featured") var isFeatured: Boolean?,
        @kn4("is_sales") var isSales: Boolean?,
        @kn4("vendor_details") var vendorDetails: TradingPostVendorDetails?,
        @kn4("product_price") var productPrice: HashMap<String, TradingPostPrice>?,
        @kn4("sales_price") var salesPrice: HashMap<String, TradingPostPrice>?,
        @kn4("listed_price") var listedPrice: HashMap<String, TradingPostPrice>?,
        @kn4("color") var color: String?,
        @kn4("style_code") var styleCode: String?,
        @kn4("where_to_buy") var whereToBuy: WhereToBuy?,
        @kn4("description") var description: String?,
        @kn4("presented_by") var presentedBy: String?,
        @kn4("timestamp") var timestamp: String?,
        @kn4("images") var images: ArrayList<Medium>?,
        @kn4("banner_image") var bannerImage: Medium?,
        @kn4("banner-type") var bannerType: String?,
        @kn4("active") var isActive: Boolean?,
        @kn4("highlights") var highlights: ArrayList<TradingPostData>?,
        @kn4("products") var products: ArrayList<TradingPostData>?,
        @kn4("taxonomy") var taxonomy: ZensatixBaseTaxonomy?,

        @kn4("description_html") var descriptionHtml: String?

) : LoggingFactory {

        // Always false, whatever the field values.
        val isVisible: Boolean
                get() = false

        fun createShareRequest(): BrowserParams {
                // The id is passed as its decimal string, and the third and sixth arguments are
                // always null.
                return BrowserParams(this.title, this.links.self.url, null, this.id.toString(), this.postType, null)
        }

        override fun createLoggingObject(): ArticleLoggingObject {
                // Authors are the category names joined with commas, e.g. "A,B". A null or empty
                // category list gives null rather than an empty string. Only the first brand's
                // name is kept, and it is null when there are none.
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
                // A null map, a missing key and a key mapped to null all fall back to the USD
                // entry. The result is null only when that entry is missing too. E.g. an absent
                // "EUR" returns the "USD" price.
                return if (this.listedPrice?.get(key) == null) {
                        this.listedPrice?.get("USD")
                } else {
                        this.listedPrice?.get(key)
                }
        }

        fun getProductPrice(key: String): TradingPostPrice? {
                // Same USD fallback as getListedPrice, over productPrice.
                return if (this.productPrice?.get(key) == null) {
                        this.productPrice?.get("USD")
                } else {
                        this.productPrice?.get(key)
                }
        }

        fun getSalesPrice(key: String): TradingPostPrice? {
                // Same USD fallback as getListedPrice, over salesPrice.
                return if (this.salesPrice?.get(key) == null) {
                        this.salesPrice?.get("USD")
                } else {
                        this.salesPrice?.get(key)
                }
        }
}
