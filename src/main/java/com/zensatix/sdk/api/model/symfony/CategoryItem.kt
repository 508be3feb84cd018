package com.zensatix.sdk.api.model.symfony

import unnamed.ResourceLinks
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Class representation of a Category
 *
 */
class CategoryItem : Serializable {

    /** Category Code */
    @SerializedName("code")
    var code: String = ""

    /** Category Name */
    @SerializedName("name")
    var name: String = ""

    /** Links */
    @SerializedName("_links")
    var _links: ResourceLinks = ResourceLinks()

    /** Sub Categories */
    @SerializedName("children")
    var subCategories: ArrayList<CategoryItem>? = arrayListOf()

    /** Start time */
    @SerializedName("start_time")
    var startTime: Long? = 0L

    /** Type */
    @SerializedName("type")
    var type: String? = null

    /** Display type */
    @SerializedName("display_type")
    var displayType: String? = null

    /** Image Url, can be null */
    @SerializedName("image")
    var imageUrl: String? = null

    /** Returns the link of the category */
    val link: String
    get() = _links?.self?.url ?: ""

    companion object {
        /**
         * Fixed so that previously serialized instances can still be read after the class changes.
         * Altering it makes the old stored objects unreadable.
         */
        private const val serialVersionUID = -2135277934668339737L

        /**
         * These are the known displayType values. displayType may also be null.
         */
        const val DISPLAY_TYPE_NORMAL = "normal"
        const val DISPLAY_TYPE_SPECIAL = "special"
    }
}
