package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Each field carries its wire name through SerializedName. Only salesPrice and vendorDetails may be null, and
 * pageviews is kept as a String, not a number.
 */
data class Item(
    @field:SerializedName("dsdate")
    private var date: String,

    @field:SerializedName("blog_id")
    private var blogId: Int,

    @field:SerializedName("_links")
    private var links: Links,

    @field:SerializedName("listed_price")
    private var listedPrice: Price,

    @field:SerializedName("product_price")
    private var productPrice: Price,

    @field:SerializedName("title")
    private var title: String,

    @field:SerializedName("is_sales")
    private var isSales: Boolean,

    @field:SerializedName("pageviews")
    private var pageviews: String,

    @field:SerializedName("_embedded")
    private var embedded: Embedded,

    @field:SerializedName("sales_price")
    private var salesPrice: Price?,

    @field:SerializedName("post_type")
    private var postType: String,

    @field:SerializedName("vendor_details")
    private var vendorDetails: VendorDetails?,

    @field:SerializedName("id")
    private var id: Int,

    @field:SerializedName("slug")
    private var slug: String,

    @field:SerializedName("is_featured")
    private var isFeatured: Boolean,

    @field:SerializedName("is_bookmark")
    private var isBookmark: Boolean
) : SerializableBase()
