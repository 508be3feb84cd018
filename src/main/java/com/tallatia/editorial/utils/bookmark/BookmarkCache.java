/*
 * Keeps a local copy of the user's bookmarks as BookmarkEntry rows in CacheDB through DBFlow.
 * setBookmarks replaces the whole table and removeBookmark deletes one row, both on asynchronous
 * transactions that log failures to Crashlytics and logcat. clear, addBookmark, getBookmarks and
 * the exists checks run on the calling thread. Each exists overload reduces an article, entry or
 * request to a blog id and post id pair and counts the matching rows.
 */
package com.tallatia.editorial.utils.bookmark;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.zensatix.sdk.api.model.hbeditorial.ArticleData;
import com.zensatix.sdk.api.model.hbeditorial.bookmark.BookmarkEntry;
import com.zensatix.sdk.api.model.hbeditorial.bookmark.BookmarkEntry_Table;
import com.zensatix.sdk.api.requests.zensatix.bookmark.BookmarkRequest;
import com.zensatix.sdk.utils.databases.CacheDB;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

public class BookmarkCache {

    private static final String TAG = BookmarkCache.class.getSimpleName();

    Context context;

    /**
     * Each call makes a new instance, but all instances read and write the same table.
     */
    public static BookmarkCache with(Context context) {
        return new BookmarkCache(context);
    }

    public BookmarkCache(Context context) {
        this.context = context;
    }

    /**
     * Runs on the calling thread and removes every row, outside any transaction.
     */
    public void clear() {
        SQLite.delete()
                .from(BookmarkEntry.class)
                .execute();
    }

    /**
     * Returns before the writes finish, so a getBookmarks call made right after may still see the
     * old rows. The delete and every save share one wrapper, so they run inside the same database
     * transaction.
     */
    public void setBookmarks(List<BookmarkEntry> entryList) {
        FlowManager.getDatabase(CacheDB.class)
                .beginTransactionAsync((wrapper) -> {
                    // delete then insert
                    SQLite.delete()
                            .from(BookmarkEntry.class)
                            .execute(wrapper);

                    // An empty list leaves the table empty after the delete.
                    for ( BookmarkEntry entry : entryList) {
                        entry.save(wrapper);
                    }
                })
                .error((transaction, error) -> {
                    Crashlytics.log(Log.ERROR, TAG, "failed to update bookmark cache");
                    Crashlytics.logException(error);
                    Log.e(TAG, "failed to update bookmark cache", error);
                    transaction.cancel();
                })
                .success((ts) -> Log.d(TAG, "successfully updated bookmarks entries"))
                .build()
                .execute();
    }

    public void addBookmark(BookmarkEntry entry) {
        entry.save();
    }

    /**
     * Asynchronous like setBookmarks, so the row may still be present when this method returns.
     */
    public void removeBookmark(BookmarkEntry entry) {
        FlowManager.getDatabase(CacheDB.class)
                .beginTransactionAsync((db) -> entry.delete(db))
                .error((transaction, error) -> {
                    Crashlytics.log(Log.ERROR, TAG, "failed to remove bookmark cache");
                    Crashlytics.logException(error);
                    Log.e(TAG, "failed to remove bookmark cache", error);
                    transaction.cancel();
                })
                .success((ts) -> Log.d(TAG, "successfully remove a bookmark entry"))
                .build()
                .execute();
    }

    public List<BookmarkEntry> getBookmarks() {
        return SQLite.select()
                .from(BookmarkEntry.class)
                .queryResults().toList();
    }

    public boolean exists(ArticleData article) {
        // The article's own id serves as the post id.
        return exists(article.getBlogId(), article.getId());
    }

    public boolean exists(BookmarkEntry entry) {
        return exists(entry.getBlogId(), entry.getPostId());
    }

    public boolean exists(BookmarkRequest request) {
        return exists(request.getBlogId(), request.getPostId());
    }

    /**
     * Both ids must match: for blogId 2 and postId 10, a row with blogId 2 and postId 11 is not
     * counted.
     */
    protected boolean exists(int blogId, long postId) {
        long count = SQLite.select(Method.count())
                .from(BookmarkEntry.class)
                .where(BookmarkEntry_Table.blogId.eq(blogId))
                .and(BookmarkEntry_Table.postId.eq(postId))
                .count();
        return count > 0L;
    }
}
