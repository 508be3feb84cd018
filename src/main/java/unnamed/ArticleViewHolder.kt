package unnamed

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zensatix.sdk.api.model.hbeditorial.ArticleData

/**
 * Context and image language are resolved once, at construction, from the root view and the
 * preferences.
 */
abstract class ArticleViewHolder(protected val rootView: View, private val bookmarkCache: BookmarkCache,
                                 private val preferences: AuthPreferences, protected val onClick: (ArticleData) -> Unit) :
    RecyclerView.ViewHolder(rootView) {

    protected val context: Context = rootView.context
    /**
     * May be null.
     */
    protected val imageLanguage: Language? = SlugUtils.languageFor(preferences)

}
