/*
 * Records seen posts per blog in the hypenetEntries table as post id, post timestamp and blog id.
 * addOrReplace records one entry, clearExpired deletes entries older than a maximum age, and the
 * query methods read ids, full entries, a total count or a lookup by post and blog. The list
 * queries filtered by blog return newest first. clearExpired compares its arguments with stored
 * post_timestamp values, so callers must use the same time unit; the parameter names say seconds.
 */
package com.quarelix.android.common.models.hypenet;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HypenetDao_Impl implements HypenetDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter hypenetEntryInsertionAdapter;

  // Compiled once; acquire and release hand the same statement out on each clearExpired call.
  private final SharedSQLiteStatement clearExpiredStatement;

  public HypenetDao_Impl(RoomDatabase db) {
    this.db = db;
    this.hypenetEntryInsertionAdapter = new EntityInsertionAdapter<HypenetEntry>(db) {
      @Override
      public String createQuery() {
        // OR REPLACE turns re-recording a post that conflicts on a unique key into an overwrite,
        // which can refresh its timestamp.
        return "INSERT OR REPLACE INTO `hypenetEntries`(`post_id`,`post_timestamp`,`blogId`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HypenetEntry value) {
        stmt.bindLong(1, value.getPostId());
        stmt.bindLong(2, value.getPostTimestamp());
        stmt.bindLong(3, value.getBlogId());
      }
    };
    this.clearExpiredStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // A row is deleted when its age reaches the limit. Example: now 1000, max age 300 deletes
        // a post stamped 700 (1000-700 = 300) and keeps one stamped 701.
        String _query = "delete from hypenetEntries where ? - post_timestamp >= ?";
        return _query;
      }
    };
  }

  @Override
  public void addOrReplace(HypenetEntry entry) {
    db.beginTransaction();
    try {
      hypenetEntryInsertionAdapter.insert(entry);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void clearExpired(long nowSeconds, long maxAgeSeconds) {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it returns to the shared slot even if the delete throws.
    final SupportSQLiteStatement _stmt = clearExpiredStatement.acquire();
    db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, nowSeconds);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, maxAgeSeconds);
      // The deleted row count is returned by the call but discarded here.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      clearExpiredStatement.release(_stmt);
    }
  }

  @Override
  public List<Long> getSeenPostIds(int blogId) {
    // Only post_id is selected, so the value is read from column index 0.
    final String _sql = "SELECT post_id FROM hypenetEntries where blogId = ? order by post_timestamp desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, blogId);
    final Cursor _cursor = db.query(_statement);
    try {
      // No rows gives an empty list; entries whose post_id is NULL are added as null elements.
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<HypenetEntry> getAllEntries(int blogId) {
    // Same ordering as getSeenPostIds, but full rows are mapped into HypenetEntry objects.
    final String _sql = "select * from hypenetEntries where blogId = ? order by post_timestamp desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, blogId);
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfPostId = _cursor.getColumnIndexOrThrow("post_id");
      final int _cursorIndexOfPostTimestamp = _cursor.getColumnIndexOrThrow("post_timestamp");
      final int _cursorIndexOfBlogId = _cursor.getColumnIndexOrThrow("blogId");
      final List<HypenetEntry> _result = new ArrayList<HypenetEntry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HypenetEntry _item;
        final long _tmpPostId;
        _tmpPostId = _cursor.getLong(_cursorIndexOfPostId);
        final long _tmpPostTimestamp;
        _tmpPostTimestamp = _cursor.getLong(_cursorIndexOfPostTimestamp);
        final int _tmpBlogId;
        // Read with getInt to match the int blogId used in the queries and the constructor.
        _tmpBlogId = _cursor.getInt(_cursorIndexOfBlogId);
        _item = new HypenetEntry(_tmpPostId,_tmpPostTimestamp,_tmpBlogId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCount() {
    // Counts rows across all blogs; there is no blogId filter.
    final String _sql = "select count(*) from hypenetEntries";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = db.query(_statement);
    try {
      final int _result;
      // count(*) always returns one row; the else branch returns 0 if the cursor is somehow empty.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<HypenetEntry> getHypenetByPostId(long postId, int blogId) {
    // An empty list means the post has not been recorded for that blog, so callers can test
    // emptiness to check whether the post was seen.
    final String _sql = "select * from hypenetEntries where post_id = ? and blogId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, postId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, blogId);
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfPostId = _cursor.getColumnIndexOrThrow("post_id");
      final int _cursorIndexOfPostTimestamp = _cursor.getColumnIndexOrThrow("post_timestamp");
      final int _cursorIndexOfBlogId = _cursor.getColumnIndexOrThrow("blogId");
      final List<HypenetEntry> _result = new ArrayList<HypenetEntry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HypenetEntry _item;
        final long _tmpPostId;
        _tmpPostId = _cursor.getLong(_cursorIndexOfPostId);
        final long _tmpPostTimestamp;
        _tmpPostTimestamp = _cursor.getLong(_cursorIndexOfPostTimestamp);
        final int _tmpBlogId;
        _tmpBlogId = _cursor.getInt(_cursorIndexOfBlogId);
        _item = new HypenetEntry(_tmpPostId,_tmpPostTimestamp,_tmpBlogId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
