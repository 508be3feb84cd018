package unnamed;

import android.content.Context;

import com.zensatix.sdk.api.model.hbeditorial.bookmark.BookmarkEntry;

/**
 * The app's bookmark store from its graph: the DBFlow bookmark table, asked whether an entry is
 * saved.
 */
public class BookmarkCache extends com.tallatia.editorial.utils.bookmark.BookmarkCache {
  public static final int INIT_MARKER = 0;

  public static final int defaultValue = 0;

  public final AnalyticsUserTracker loggingManagerHelper;

  public BookmarkCache(Context context, AnalyticsUserTracker loggingManagerHelper) {
    super(context);
    this.loggingManagerHelper = loggingManagerHelper;
  }

  public boolean isBookmarked(BookmarkEntry entry) {
    return exists(entry);
  }

  public boolean isBookmarked(int blogId, long postId) {
    return exists(blogId, postId);
  }
}
