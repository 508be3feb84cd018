package unnamed

/**
 * The newer drop product page as its where-to-buy page (WhereToBuyFragment2) sees its parent: "see
 * all" on a section opens the product's retailer filter.
 */
abstract class DropDetailFragment : BaseFragment() {
    abstract fun goToFilter(filterGroup: RefineFilters.FilterGroup)
}
