package unnamed

/** A row of the newer where-to-buy page (WhereToBuyFragment2): a header's label or a store, and its view type. */
data class ListItem(val value: Any, val viewType: Int)
