/*
 * Gson-mapped navigation entry whose JSON names come from annotations; only href can be read from
 * outside. Equality is loose: two items match when they share a non-null code, share a non-null
 * name, or share the same positive from/to pair, which is why hashCode returns a constant.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class NavigationItem2 : Serializable {
    @SerializedName("checked")
    private var checked: Boolean = false

    @SerializedName("code")
    private var code: String? = null

    @SerializedName("colorCode")
    private var colorCode: String? = null

    @SerializedName("colorImage")
    private var colorImage: String? = null

    @SerializedName("from")
    private var from: Int = 0

    @SerializedName("href")
    private var href: String? = null

    @SerializedName("name")
    private var name: String? = null

    @SerializedName("paramKey")
    private var paramKey: String? = null

    @SerializedName("to")
    private var to: Int = 0

    @SerializedName("type")
    private var type: String? = null

    @SerializedName("typeName")
    private var typeName: String? = null

    @SerializedName("isActive")
    private var isActive: Boolean? = false

    @SerializedName("level")
    private var level: Int? = 0

    /**
     * Takes level's value, which is already 0 here because properties initialize in declaration
     * order.
     */
    @SerializedName("position")
    private var position: Int? = level

    @SerializedName("children")
    private var children: List<NavigationItem2>? = arrayListOf()

    /**
     * This list has no SerializedName, unlike children.
     */
    private var childrenList: List<NavigationItem2> = arrayListOf()

    fun getHref(): String? = href

    override fun equals(other: Any?): Boolean {
        if (other !is NavigationItem2) return false
        // Example: both codes "A" makes the items equal even if their names differ; a null code on
        // other skips this test.
        other.code?.run { if (this == code) return true }
        other.name?.run { if (this == name) return true }
        // from and to are non-null Ints, so let always runs and the > 0 checks filter instead;
        // from=3, to=5 on both items makes them equal, and from=0 never matches.
        other.from?.let { from ->
            if (from > 0) other.to?.let { to ->
                if (to > 0 && other.from == this.from && to == this.to) return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        // equals may match on code, name or from/to alone, so equal items can differ in every
        // other field; only a shared value keeps them in the same hash bucket.
        return 0
    }
}
