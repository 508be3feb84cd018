/*
 * Abstract view-model base that derives its locale once, at construction, from the stored content
 * region.
 */
package unnamed

import java.util.Locale

abstract class LocalizedFormatter(
    updateSink: ListUpdateSink,
    authPreferences: AuthPreferences,
    val bookmarkCache: BookmarkCache
) : ArticleLoggableViewModel(updateSink, null) {

    val locale: Locale = Language.fromKey(authPreferences.getContentRegion())
        .locale
}
