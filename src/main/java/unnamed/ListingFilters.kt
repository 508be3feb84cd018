/*
 * Holds listing filter data that Gson fills by reflection from the JSON keys named in each
 * SerializedName; the class declares no accessors or constructor parameters, and Serializable lets
 * it be written with Java serialization.
 */
package unnamed

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ListingFilters : Serializable {
    @SerializedName("first")
    private val first: String? = null

    @SerializedName("last")
    private val last: String? = null

    @SerializedName("self")
    private val self: String? = null

    /**
     * Each list field stays null, not empty, when its key is missing from the JSON.
     */
    @SerializedName("condition")
    private val condition: ArrayList<NavigationItem2>? = null

    @SerializedName("sorting")
    private val sortingOptions: ArrayList<NavigationItem2>? = null

    @SerializedName("color")
    private val color: ArrayList<NavigationItem2>? = null

    /**
     * The SerializedName value differs from the field name here, as it does for sortingOptions.
     */
    @SerializedName("mobileCategories")
    private val categories: ArrayList<NavigationItem2>? = null

    @SerializedName("size")
    private val size: ArrayList<NavigationItem2>? = null

    @SerializedName("brands")
    private val brands: ArrayList<NavigationItem2>? = null

    @SerializedName("prices")
    private val prices: ArrayList<NavigationItem2>? = null

    /**
     * Unlike the other filter groups, this is one EndpointHref rather than a list.
     */
    @SerializedName("conditionNotices")
    private val conditionNotices: EndpointHref? = null
}
