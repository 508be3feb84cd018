package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for recent_search_table. The dates are stored as epoch milliseconds.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RecentSearchDao_Impl implements RecentSearchDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<RecentSearch> recentSearchInsertionAdapter;

  public RecentSearchDao_Impl(RoomDatabase db) {
    this.db = db;
    this.recentSearchInsertionAdapter = new EntityInsertionAdapter<RecentSearch>(db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `recent_search_table` (`query`,`created_at`,`updated_at`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentSearch value) {
        stmt.bindString(1, value.getQuery());
        stmt.bindLong(2, value.getCreateDate().getTime());
        stmt.bindLong(3, value.getUpdateDate().getTime());
      }
    };
  }

  @Override
  public void insert(RecentSearch search) {
    db.beginTransaction();
    try {
      recentSearchInsertionAdapter.insert(search);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void trimTo(int limit) {
    final SupportSQLiteStatement _stmt = db.compileStatement("DELETE FROM recent_search_table WHERE `query` NOT IN (SELECT `query` FROM recent_search_table ORDER BY updated_at DESC LIMIT ?)");
    _stmt.bindLong(1, limit);
    execute(_stmt);
  }

  @Override
  public void delete(String query) {
    final SupportSQLiteStatement _stmt = db.compileStatement("DELETE FROM recent_search_table WHERE `query` = ?");
    _stmt.bindString(1, query);
    execute(_stmt);
  }

  private void execute(SupportSQLiteStatement stmt) {
    db.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      try {
        stmt.close();
      } catch (IOException ignored) {
      }
    }
  }

  @Override
  public List<String> getQueries() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `query` FROM recent_search_table ORDER BY updated_at DESC", 0);
    final Cursor _cursor = db.query(_statement);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(_cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
