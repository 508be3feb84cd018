/*
 * Supplies the bookmarked-articles Compose content: when the group cannot be skipped, it takes the
 * fragment's view model, an item lambda and an editorial click handler and hands them to
 * BookmarkList together with the composer.
 */
package unnamed

import androidx.compose.runtime.Composer

/**
 * Composable content of the bookmarked articles screen.
 */
class BookmarkContentLambda(private val fragment: BookmarkedArticlesFragment) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed and the composer may skip: jump over this group.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val flags = 8
            val viewModel = fragment.getViewModel()
            val itemLambda = BookmarkItemLambda(fragment)
            fragment.getViewModel()
            // Needs an attached fragment, because requireContext throws otherwise; the ARG_URL
            // value is read from the fragment arguments through SlugUtils.
            val clickHandler = EditorialClickHandler(true, SlugUtils.readString(fragment.arguments, "ARG_URL"),
                fragment.requireContext(), BookmarkOpenLambda(fragment), BookmarkShareLambda(fragment), BookmarkMoreLambda(fragment), fragment.getUserConfigHelper(),
                fragment.arguments
            )
            BookmarkList(viewModel, itemLambda, clickHandler, composer, flags)
        }
    }
}
