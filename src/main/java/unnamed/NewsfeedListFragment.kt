/*
 * Specializes ArticleAdapter2, imported here as ArticleAdapter, for the newsfeed. It forwards all
 * of its constructor arguments unchanged to the superclass and passes null as the final argument.
 * The only thing it overrides is the choice of item layout.
 */
package unnamed

import android.os.Bundle
import com.zensatix.editorial.R
import com.zensatix.sdk.api.model.hbeditorial.ArticleData
import unnamed.ArticleAdapter2 as ArticleAdapter
import unnamed.WidgetBreakHelper.OnItemClickListener
import unnamed.WidgetBreakHelper.OnMoreClickListener

class NewsfeedListFragment(
    authPreferences: AuthPreferences,
    analyticsUserTracker: AnalyticsUserTracker,
    userTabLayout: Boolean,
    bookmarkCache: BookmarkCache,
    savedInstanceState: Bundle?,
    reloadFunction: () -> Unit,
    listener: (Int) -> Unit,
    itemClickFunction: OnItemClickListener,
    onMoreClickFunction: OnMoreClickListener,
    onBookmarkClickFunction: (ArticleData) -> Unit
) : ArticleAdapter(
    authPreferences,
    analyticsUserTracker,
    userTabLayout,
    bookmarkCache,
    savedInstanceState,
    reloadFunction,
    listener,
    itemClickFunction,
    onMoreClickFunction,
    onBookmarkClickFunction,
    null
) {

    /**
     * A true useTabLayout selects the tab item layout, and false selects the compact one.
     */
    override fun getArticleLayout(): Int =
        if (useTabLayout) R.layout.item_newsfeed_tab else  R.layout.item_newsfeed_compact
}
