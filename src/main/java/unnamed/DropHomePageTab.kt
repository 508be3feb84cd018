package unnamed

import com.google.gson.annotations.SerializedName
import com.zensatix.sdk.api.model.hbeditorial.MenuItem
import java.io.Serializable

/**
 * The "drop" block of a region's mobile config: the drops screen's tabs, its search tabs and the
 * address of its filter options.
 */
class DropHomePageTab(
    @SerializedName("homepage_tabs") var homepageTabs: ArrayList<MenuItem> = ArrayList(),
    @SerializedName("search_tabs") var searchTabs: ArrayList<MenuItem> = ArrayList(),
    @SerializedName("endpoints") var filterOptionsEndPoints: FilterOptionsEndPoints = FilterOptionsEndPoints()
) : Serializable {
    class FilterOptionsEndPoints(
        @SerializedName("filter_options") var filterOptionsLink: String = ""
    ) : Serializable
}
