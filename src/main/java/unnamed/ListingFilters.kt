package unnamed

import com.google.gson.annotations.SerializedName as kn4

import java.io.Serializable

/**
 * Every field is a nullable private val starting as null, so each filter can be absent.
 */
class ListingFilters : Serializable {
    @kn4("first")
    private val first: String? = null

    @kn4("last")
    private val last: String? = null

    @kn4("self")
    private val self: String? = null

    @kn4("condition")
    private val condition: ArrayList<NavigationItem2>? = null

    @kn4("sorting")
    private val sortingOptions: ArrayList<NavigationItem2>? = null

    @kn4("color")
    private val color: ArrayList<NavigationItem2>? = null

    /**
     * The kn4 value differs from the field name here, as it does for sortingOptions.
     */
    @kn4("mobileCategories")
    private val categories: ArrayList<NavigationItem2>? = null

    @kn4("size")
    private val size: ArrayList<NavigationItem2>? = null

    @kn4("brands")
    private val brands: ArrayList<NavigationItem2>? = null

    @kn4("prices")
    private val prices: ArrayList<NavigationItem2>? = null

    @kn4("conditionNotices")
    private val conditionNotices: EndpointHref? = null
}
