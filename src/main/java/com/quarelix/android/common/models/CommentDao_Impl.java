/*
 * Stores per-article comment counts in the comment_entries table through Room. addOrReplace writes
 * one CommentEntry inside a transaction, and getCommentCountByArticleid reads back every row for
 * an article id. A null comment count is written as SQL NULL and read back as null, so "unknown"
 * stays distinct from zero.
 */
package com.quarelix.android.common.models;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CommentDao_Impl implements CommentDao {
  private final RoomDatabase db;

  // Compiles the insert once and reuses it for every addOrReplace call.
  private final EntityInsertionAdapter commentEntryInsertionAdapter;

  public CommentDao_Impl(RoomDatabase db) {
    this.db = db;
    this.commentEntryInsertionAdapter = new EntityInsertionAdapter<CommentEntry>(db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that hits a uniqueness conflict is replaced instead of making the
        // insert fail.
        return "INSERT OR REPLACE INTO `comment_entries`(`article_id`,`created_at`,`comment_count`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommentEntry value) {
        stmt.bindLong(1, value.getArticleId());
        stmt.bindLong(2, value.getCreatedAt());
        // The count is a nullable Integer, so null needs bindNull rather than bindLong.
        if (value.getCommentCount() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getCommentCount());
        }
      }
    };
  }

  @Override
  public void addOrReplace(CommentEntry comments) {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally rolls
    // the write back.
    db.beginTransaction();
    try {
      commentEntryInsertionAdapter.insert(comments);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<CommentEntry> getCommentCountByArticleid(long article_id) {
    final String _sql = "SELECT * FROM comment_entries WHERE article_id = ?";
    // Reserves one bind slot; the statement goes back to Room's pool in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, article_id);
    final Cursor _cursor = db.query(_statement);
    try {
      // Columns are looked up by name, so the order of SELECT * does not matter; a missing column
      // throws.
      final int _cursorIndexOfArticleId = _cursor.getColumnIndexOrThrow("article_id");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfCommentCount = _cursor.getColumnIndexOrThrow("comment_count");
      // Sized from the row count; no matching rows gives an empty list, not null.
      final List<CommentEntry> _result = new ArrayList<CommentEntry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CommentEntry _item;
        final long _tmpArticleId;
        _tmpArticleId = _cursor.getLong(_cursorIndexOfArticleId);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        final Integer _tmpCommentCount;
        // The NULL check must come before getInt, because reading NULL as an int would turn an
        // unknown count into a number.
        if (_cursor.isNull(_cursorIndexOfCommentCount)) {
          _tmpCommentCount = null;
        } else {
          _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
        }
        _item = new CommentEntry(_tmpArticleId,_tmpCreatedAt,_tmpCommentCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
