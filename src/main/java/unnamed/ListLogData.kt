/*
 * Holds list logging values; only lastVisiblePosition is required, counts default to 0, text
 * fields to empty strings, articleLoggable to null.
 */
package unnamed

data class ListLogData(
        @JvmField val lastVisiblePosition: Int,
        @JvmField val refreshCount: Int = 0,
        @JvmField val url: String? = "",
        @JvmField val listName: String? = "",
        @JvmField val label: String? = "",
        @JvmField val articleLoggable: Loggable? = null,
        @JvmField val searchCount: Int = 0,
        @JvmField val viewType: Int = 0
)
