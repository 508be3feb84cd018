package unnamed

import com.google.gson.annotations.SerializedName as kn4

/**
 * Each field carries its wire name through kn4. Only salesPrice and vendorDetails may be null, and
 * pageviews is kept as a String, not a number.
 */
data class Item(
    @field:kn4("dsdate")
    private var date: String,

    @field:kn4("blog_id")
    private var blogId: Int,

    @field:kn4("_links")
    private var links: Links,

    @field:kn4("listed_price")
    private var listedPrice: Price,

    @field:kn4("product_price")
    private var productPrice: Price,

    @field:kn4("title")
    private var title: String,

    @field:kn4("is_sales")
    private var isSales: Boolean,

    @field:kn4("pageviews")
    private var pageviews: String,

    @field:kn4("_embedded")
    private var embedded: Embedded,

    @field:kn4("sales_price")
    private var salesPrice: Price?,

    @field:kn4("post_type")
    private var postType: String,

    @field:kn4("vendor_details")
    private var vendorDetails: VendorDetails?,

    @field:kn4("id")
    private var id: Int,

    @field:kn4("slug")
    private var slug: String,

    @field:kn4("is_featured")
    private var isFeatured: Boolean,

    @field:kn4("is_bookmark")
    private var isBookmark: Boolean
) : SerializableBase()
