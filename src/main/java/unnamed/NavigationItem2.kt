package unnamed

import com.google.gson.annotations.SerializedName as JsonKey
import java.io.Serializable

class NavigationItem2 : Serializable {
    @JsonKey("checked")
    private var checked: Boolean = false

    @JsonKey("code")
    private var code: String? = null

    @JsonKey("colorCode")
    private var colorCode: String? = null

    @JsonKey("colorImage")
    private var colorImage: String? = null

    @JsonKey("from")
    private var from: Int = 0

    @JsonKey("href")
    private var href: String? = null

    @JsonKey("name")
    private var name: String? = null

    @JsonKey("paramKey")
    private var paramKey: String? = null

    @JsonKey("to")
    private var to: Int = 0

    @JsonKey("type")
    private var type: String? = null

    @JsonKey("typeName")
    private var typeName: String? = null

    @JsonKey("isActive")
    private var isActive: Boolean? = false

    @JsonKey("level")
    private var level: Int? = 0

    /**
     * Copies level's starting value, 0; later changes to level do not carry over.
     */
    @JsonKey("position")
    private var position: Int? = level

    @JsonKey("children")
    private var children: List<NavigationItem2>? = arrayListOf()

    /**
     * This list has no JsonKey, unlike children.
     */
    private var childrenList: List<NavigationItem2> = arrayListOf()

    fun getHref(): String? = href

    /**
     * Equal when the other item's non-null code matches, else its non-null name, else when its
     * from and to are both positive and equal ours. Example: codes "A" and "A" match even with
     * different names.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is NavigationItem2) return false
        other.code?.run { if (this == code) return true }
        other.name?.run { if (this == name) return true }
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
