package unnamed

/** The refine filters of the newer drop product page, as its where-to-buy page opens them. */
class RefineFilters {
    /** The retailer filters a where-to-buy section's "see all" opens. */
    enum class FilterGroup {
        RETAILER_ONLINE, RETAILER_OFFLINE, RETAILER_RAFFLE, RETAILER_MARKET_PLACE
    }
}
