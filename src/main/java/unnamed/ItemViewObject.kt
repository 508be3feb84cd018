/*
 * Pairs a feed view type with its payload and defines equality by content identity. Articles and
 * trading posts match by id, and ad targeting objects match by their own equals. Slide lists match
 * by each slide's text in order. Any other payload never matches, and neither does a null payload,
 * even against itself. Mismatched view types are never equal.
 */
package unnamed

import com.zensatix.sdk.api.model.hbeditorial.AdTargetingListObject
import com.zensatix.sdk.api.model.hbeditorial.ArticleData
import com.zensatix.sdk.api.model.hbeditorial.Slide
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostData
import java.io.Serializable

data class ItemViewObject(val viewType: Int = -1, var viewObject: Any? = null) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (other !is ItemViewObject) return false
        return try {
            this.viewObject?.let { value ->
                if (this.viewType != other.viewType) return@let false
                when (value) {
                    is ArticleData -> (other.viewObject as? ArticleData)?.let { it.id == value.id } ?: false
                    is TradingPostData -> (other.viewObject as? TradingPostData)?.let { it.id == value.id } ?: false
                    is AdTargetingListObject -> {
                        if (other.viewObject is AdTargetingListObject) value == other.viewObject else false
                    }
                    is ArrayList<*> -> {
                        // Any ArrayList is taken as slides. A non-Slide element or a non-list
                        // other payload raises ClassCastException, which the catch turns into
                        // false. Example: texts "a","b" against "a","c" stop at index 1 and give
                        // false.
                        val list = value as ArrayList<Slide>
                        if ((other.viewObject as ArrayList<Slide>).size != list.size) return@let false
                        var result = true
                        for (idx in list.indices) {
                            val slide = list[idx]
                            val otherList = other.viewObject as ArrayList<Slide>
                            val otherSlide = otherList[idx]
                            if (slide.text != otherSlide.text) {
                                result = false
                                break
                            }
                        }
                        result
                    }
                    else -> false
                }
            } ?: false
        } catch (e: ClassCastException) {
            false
        }
    }

    override fun toString(): String {
        val builder = StringBuilder("ItemViewObject(viewType=")
        builder.append(this.viewType)
        builder.append(", viewObject=")
        builder.append(this.viewObject)
        builder.append(')')
        return builder.toString()
    }

    /**
     * Hashing by viewType alone agrees with equals, which never returns true across different view
     * types.
     */
    override fun hashCode(): Int = viewType
}
