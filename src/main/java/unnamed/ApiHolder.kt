package unnamed

import com.zensatix.sdk.clients.ZensatixClient

/**
 * Holds the API client that the login module's screens use, and builds the graph's lists.
 */
object ApiHolder {
    var client: ZensatixClient? = null

    @JvmStatic
    fun <T> arrayListOf(elements: Array<out T>): ArrayList<T> = ArrayList(elements.asList())
}
