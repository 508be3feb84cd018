/*
 * Stores AnalyticsEvent2 rows in the events table, deletes them, and reads them back ordered by
 * time. Writes bind entity fields by position. They use either the five statement fields built in
 * the constructor or, for deleteByIdList, a statement made on each call. Every write method runs
 * its work between database.n() and database.o(), and reaches database.t() only when that work
 * returned without throwing. List readers hand a Callable to pc4.b, and count observers hand one
 * to pc4.a with the table name events; each list Callable maps cursor columns by name back into
 * AnalyticsEvent2 in table column order. trimEvents combines count() and deleteOldest() to cut the
 * table down to a limit, dropping the smallest times first.
 */
package unnamed;

import android.database.Cursor;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * DAO for the events table. The remoteId field of each event is stored in the welredorId column,
 * and the read queries below filter on that column's 'UNPUBLISHED' and 'INVALID' values.
 */
public final class EventDaoImpl extends EventDao {
    /**
     * The one database that every statement holder, Callable and write method works against; all
     * the n(), t() and o() calls in this class go to it.
     */
    public final w94 database;
    /**
     * Holds the nine-slot INSERT and its binder; only insert() uses it, passing it the whole
     * events array.
     */
    public final m11<AnalyticsEvent2> insertAdapter;
    /**
     * Holds the ten-slot UPDATE and its binder; only update() uses it, reusing one statement from
     * a() for every event.
     */
    public final l11<AnalyticsEvent2> updateAdapter;
    /**
     * Each of the three fq4 fields carries one fixed SQL string from b(). The method using it
     * takes a statement from a(), binds it, and calls c() with it in a finally block after
     * database.o().
     */
    public final fq4 deleteByUserStatement;
    public final fq4 updateRemoteIdStatement;
    public final fq4 deleteOldestStatement;

    public EventDaoImpl(final w94 database) {
        this.database = database;
        this.insertAdapter = new m11<AnalyticsEvent2>(database) {
            @Override
            public String b() {
                // OR ABORT makes a constraint conflict fail this statement instead of replacing or
                // skipping the row, and nullif(?, 0) writes NULL to id when the entity id is 0;
                // any other id is written as given.
                return "INSERT OR ABORT INTO `events` (`id`,`userId`,`name`,`time`,`sessionId`,`visitId`,`segments`,`properties`,`welredorId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(final o65 statement,
                          final AnalyticsEvent2 entity) {
                // Argument indices follow the column list above: 1 id, 2 userId, 3 name, 4 time, 5
                // sessionId, 6 visitId, 7 segments, 8 properties, 9 welredorId. Reordering either
                // side shifts values into the wrong columns.
                statement.j(1, entity.id);
                // Each nullable text field takes the Y0 branch when null and goes to C otherwise;
                // slots 3, 5, 6 and 9 repeat this pattern.
                if (entity.userId == null) {
                    statement.Y0(2);
                } else {
                    statement.C(2, entity.userId);
                }
                if (entity.name == null) {
                    statement.Y0(3);
                } else {
                    statement.C(3, entity.name);
                }
                // The null test is on the Long returned by dateToTimestamp, not on entity.time,
                // and a present value goes to j like the id, not to C like the text fields.
                final Long _tmp = LightPalette.dateToTimestamp(entity.time);
                if (_tmp == null) {
                    statement.Y0(4);
                } else {
                    statement.j(4, _tmp);
                }
                if (entity.sessionId == null) {
                    statement.Y0(5);
                } else {
                    statement.C(5, entity.sessionId);
                }
                if (entity.visitId == null) {
                    statement.Y0(6);
                } else {
                    statement.C(6, entity.visitId);
                }
                // Slots 7 and 8 have no null branch: whatever the two encoders return goes
                // straight to C.
                statement.C(7, ViewFinder.encodeSegments(entity.segments));
                statement.C(8, PropertiesConverter.encodeProperties(entity.properties));
                // The entity's remoteId field fills the welredorId column.
                if (entity.remoteId == null) {
                    statement.Y0(9);
                } else {
                    statement.C(9, entity.remoteId);
                }
            }
        };
        this.updateAdapter = new l11<AnalyticsEvent2>(database) {
            @Override
            public String b() {
                // Slot 1 and slot 10 both receive entity.id, so each row is matched by its id and
                // keeps it. With no nullif here, an id of 0 is written and matched as 0, and an id
                // with no row changes nothing.
                return "UPDATE OR ABORT `events` SET `id` = ?,`userId` = ?,`name` = ?,`time` = ?,`sessionId` = ?,`visitId` = ?,`segments` = ?,`properties` = ?,`welredorId` = ? WHERE `id` = ?";
            }

            @Override
            public void d(final o65 statement,
                          final AnalyticsEvent2 entity) {
                // Slots 1 to 9 are bound exactly as in insertAdapter.d, so a change to one column
                // has to be made in both binders.
                statement.j(1, entity.id);
                if (entity.userId == null) {
                    statement.Y0(2);
                } else {
                    statement.C(2, entity.userId);
                }
                if (entity.name == null) {
                    statement.Y0(3);
                } else {
                    statement.C(3, entity.name);
                }
                // Uses the same dateToTimestamp conversion as the insert binder.
                final Long _tmp = LightPalette.dateToTimestamp(entity.time);
                if (_tmp == null) {
                    statement.Y0(4);
                } else {
                    statement.j(4, _tmp);
                }
                if (entity.sessionId == null) {
                    statement.Y0(5);
                } else {
                    statement.C(5, entity.sessionId);
                }
                if (entity.visitId == null) {
                    statement.Y0(6);
                } else {
                    statement.C(6, entity.visitId);
                }
                statement.C(7, ViewFinder.encodeSegments(entity.segments));
                statement.C(8, PropertiesConverter.encodeProperties(entity.properties));
                if (entity.remoteId == null) {
                    statement.Y0(9);
                } else {
                    statement.C(9, entity.remoteId);
                }
                // The tenth slot feeds the WHERE clause.
                statement.j(10, entity.id);
            }
        };
        this.deleteByUserStatement = new fq4(database) {
            @Override
            public String b() {
                // Matches on userId alone, so every event of that user is deleted, whatever its
                // welredorId.
                return "\n        DELETE FROM events\n        WHERE userId = ?\n        ";
            }
        };
        this.updateRemoteIdStatement = new fq4(database) {
            @Override
            public String b() {
                // Setting time together with welredorId moves the row in every ORDER BY time
                // result, including which rows deleteOldest picks.
                return "\n        UPDATE events\n        SET welredorId = ?, time = ?\n        WHERE id = ?\n        ";
            }
        };
        this.deleteOldestStatement = new fq4(database) {
            @Override
            public String b() {
                // The subquery picks the ids of the ? rows with the smallest time, and the outer
                // DELETE removes those. With times 10, 20 and 30 and an argument of 2, the rows at
                // 10 and 20 are deleted.
                return "\n        DELETE FROM events\n        WHERE id IN ( SELECT id\n                      FROM events\n                      ORDER BY time ASC\n                      LIMIT ?)\n    ";
            }
        };
    }

    @Override
    public List<Long> insert(final AnalyticsEvent2... events) {
        // b() and a() are called before n(). A throw from g() skips t() while o() still runs, so
        // t() is reached only after g() has returned for the whole array.
        database.b();
        database.a();
        database.n();
        try {
            // All events go to g() in one call, and its list is returned as is.
            final List<Long> _result = insertAdapter.g(events);
            database.t();
            return _result;
        } finally {
            database.o();
        }
    }

    @Override
    public List<Long> insertEvents(final int limit, final AnalyticsEvent2... events) {
        // Only the superclass body decides what limit does; this override adds the n(), t() and
        // o() calls around it.
        database.a();
        database.n();
        try {
            final List<Long> _result = super.insertEvents(limit, events);
            database.t();
            return _result;
        } finally {
            database.o();
        }
    }

    @Override
    public void deleteByUserId(final String userId) {
        database.b();
        final o65 _stmt = deleteByUserStatement.a();
        int _argIndex = 1;
        // userId goes straight to C, with no null branch as in the reads.
        _stmt.C(_argIndex, userId);
        database.a();
        database.n();
        try {
            // The value from T() is dropped, so callers cannot tell how many events were deleted.
            _stmt.T();
            database.t();
        } finally {
            database.o();
            // c() runs after o() in the same finally, so it gets the statement even when T()
            // throws.
            deleteByUserStatement.c(_stmt);
        }
    }

    /**
     * The SELECT does not run here: this method only builds the query and wraps the work in a
     * Callable given to pc4.b.
     */
    @Override
    public Single<List<AnalyticsEvent2>> getWithoutUser() {
        // IS NULL is needed because userId = NULL is never true in SQL.
        final ba4 _sql = ba4.l("\n        SELECT * FROM events\n        WHERE userId is NULL\n        ORDER BY time ASC\n        ", 0);
        return pc4.b(new Callable<List<AnalyticsEvent2>>() {
            @Override
            public void finalize() {
                _sql.release();
            }

            @Override
            public List<AnalyticsEvent2> call() throws Exception {
                // List reads also run between n() and o(), with t() reached only after every row
                // has been mapped.
                database.a();
                database.n();
                try {
                    final Cursor _cursor = fk0.H(database, _sql, false, null);
                    try {
                        // Columns are found by name once before the loop, so the column order of
                        // SELECT * does not matter.
                        int _cursorIndexOfId = ViewFinder.getColumnIndex(_cursor, "id");
                        int _cursorIndexOfUserId = ViewFinder.getColumnIndex(_cursor, "userId");
                        int _cursorIndexOfName = ViewFinder.getColumnIndex(_cursor, "name");
                        int _cursorIndexOfTime = ViewFinder.getColumnIndex(_cursor, "time");
                        int _cursorIndexOfSessionId = ViewFinder.getColumnIndex(_cursor, "sessionId");
                        int _cursorIndexOfVisitId = ViewFinder.getColumnIndex(_cursor, "visitId");
                        int _cursorIndexOfSegments = ViewFinder.getColumnIndex(_cursor, "segments");
                        int _cursorIndexOfProperties = ViewFinder.getColumnIndex(_cursor, "properties");
                        int _cursorIndexOfRemoteId = ViewFinder.getColumnIndex(_cursor, "welredorId");
                        // getCount() only sizes the list; a query with no rows gives an empty
                        // list, never null.
                        final List<AnalyticsEvent2> _result = new ArrayList<AnalyticsEvent2>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            // id has no null branch because it is read into a primitive long.
                            final long _item_id = _cursor.getLong(_cursorIndexOfId);
                            final String _item_userId;
                            if (_cursor.isNull(_cursorIndexOfUserId)) {
                                _item_userId = null;
                            } else {
                                _item_userId = _cursor.getString(_cursorIndexOfUserId);
                            }
                            final String _item_name;
                            if (_cursor.isNull(_cursorIndexOfName)) {
                                _item_name = null;
                            } else {
                                _item_name = _cursor.getString(_cursorIndexOfName);
                            }
                            final Date _item_time;
                            final Long _tmp;
                            // A NULL time passes null, not a number, to timestampToDate; segments
                            // and properties below follow the same rule with their decoders.
                            if (_cursor.isNull(_cursorIndexOfTime)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getLong(_cursorIndexOfTime);
                            }
                            _item_time = LightPalette.timestampToDate(_tmp);
                            final String _item_sessionId;
                            if (_cursor.isNull(_cursorIndexOfSessionId)) {
                                _item_sessionId = null;
                            } else {
                                _item_sessionId = _cursor.getString(_cursorIndexOfSessionId);
                            }
                            final String _item_visitId;
                            if (_cursor.isNull(_cursorIndexOfVisitId)) {
                                _item_visitId = null;
                            } else {
                                _item_visitId = _cursor.getString(_cursorIndexOfVisitId);
                            }
                            final List<String> _item_segments;
                            final String _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfSegments)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getString(_cursorIndexOfSegments);
                            }
                            _item_segments = ViewFinder.decodeSegments(_tmp_1);
                            final Map<String, Object> _item_properties;
                            final String _tmp_2;
                            if (_cursor.isNull(_cursorIndexOfProperties)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _cursor.getString(_cursorIndexOfProperties);
                            }
                            _item_properties = PropertiesConverter.decodeProperties(_tmp_2);
                            final String _item_remoteId;
                            if (_cursor.isNull(_cursorIndexOfRemoteId)) {
                                _item_remoteId = null;
                            } else {
                                _item_remoteId = _cursor.getString(_cursorIndexOfRemoteId);
                            }
                            final AnalyticsEvent2 _item;
                            // Arguments go in table column order, id through welredorId, the same
                            // order the insert binder uses.
                            _item = new AnalyticsEvent2(_item_id,_item_userId,_item_name,_item_time,_item_sessionId,_item_visitId,_item_segments,_item_properties,_item_remoteId);
                            _result.add(_item);
                        }
                        database.t();
                        return _result;
                    } finally {
                        // The cursor is closed in the inner finally, before o() runs in the outer
                        // one.
                        _cursor.close();
                    }
                } finally {
                    database.o();
                }
            }
        });
    }

    /**
     * Example: for one user whose rows have welredorId values 'UNPUBLISHED', 'INVALID', NULL and
     * 'x', only the 'UNPUBLISHED' and 'x' rows are returned, oldest time first.
     */
    @Override
    public Single<List<AnalyticsEvent2>> getByUserId(final String userId) {
        // welredorId != 'INVALID' is not true for a NULL welredorId, so rows with no remote id
        // are excluded along with the 'INVALID' ones.
        final ba4 _sql = ba4.l("\n        SELECT * from events\n        WHERE userId = ?\n        AND welredorId != 'INVALID'\n        ORDER BY time ASC\n        ", 1);
        int _argIndex = 1;
        // userId is bound here, once, so every call() of the returned Callable reads the same
        // user.
        if (userId == null) {
            _sql.Y0(_argIndex);
        } else {
            _sql.C(_argIndex, userId);
        }
        return pc4.b(new Callable<List<AnalyticsEvent2>>() {
            @Override
            public void finalize() {
                _sql.release();
            }

            @Override
            public List<AnalyticsEvent2> call() throws Exception {
                database.a();
                database.n();
                try {
                    final Cursor _cursor = fk0.H(database, _sql, false, null);
                    try {
                        int _cursorIndexOfId = ViewFinder.getColumnIndex(_cursor, "id");
                        int _cursorIndexOfUserId = ViewFinder.getColumnIndex(_cursor, "userId");
                        int _cursorIndexOfName = ViewFinder.getColumnIndex(_cursor, "name");
                        int _cursorIndexOfTime = ViewFinder.getColumnIndex(_cursor, "time");
                        int _cursorIndexOfSessionId = ViewFinder.getColumnIndex(_cursor, "sessionId");
                        int _cursorIndexOfVisitId = ViewFinder.getColumnIndex(_cursor, "visitId");
                        int _cursorIndexOfSegments = ViewFinder.getColumnIndex(_cursor, "segments");
                        int _cursorIndexOfProperties = ViewFinder.getColumnIndex(_cursor, "properties");
                        int _cursorIndexOfRemoteId = ViewFinder.getColumnIndex(_cursor, "welredorId");
                        // The mapping from here to add() is the same in all three list readers, so
                        // a change to the column set has to be made in each of them.
                        final List<AnalyticsEvent2> _result = new ArrayList<AnalyticsEvent2>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final long _item_id = _cursor.getLong(_cursorIndexOfId);
                            final String _item_userId;
                            if (_cursor.isNull(_cursorIndexOfUserId)) {
                                _item_userId = null;
                            } else {
                                _item_userId = _cursor.getString(_cursorIndexOfUserId);
                            }
                            final String _item_name;
                            if (_cursor.isNull(_cursorIndexOfName)) {
                                _item_name = null;
                            } else {
                                _item_name = _cursor.getString(_cursorIndexOfName);
                            }
                            final Date _item_time;
                            final Long _tmp;
                            if (_cursor.isNull(_cursorIndexOfTime)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getLong(_cursorIndexOfTime);
                            }
                            _item_time = LightPalette.timestampToDate(_tmp);
                            final String _item_sessionId;
                            if (_cursor.isNull(_cursorIndexOfSessionId)) {
                                _item_sessionId = null;
                            } else {
                                _item_sessionId = _cursor.getString(_cursorIndexOfSessionId);
                            }
                            final String _item_visitId;
                            if (_cursor.isNull(_cursorIndexOfVisitId)) {
                                _item_visitId = null;
                            } else {
                                _item_visitId = _cursor.getString(_cursorIndexOfVisitId);
                            }
                            final List<String> _item_segments;
                            final String _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfSegments)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getString(_cursorIndexOfSegments);
                            }
                            _item_segments = ViewFinder.decodeSegments(_tmp_1);
                            final Map<String, Object> _item_properties;
                            final String _tmp_2;
                            if (_cursor.isNull(_cursorIndexOfProperties)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _cursor.getString(_cursorIndexOfProperties);
                            }
                            _item_properties = PropertiesConverter.decodeProperties(_tmp_2);
                            final String _item_remoteId;
                            if (_cursor.isNull(_cursorIndexOfRemoteId)) {
                                _item_remoteId = null;
                            } else {
                                _item_remoteId = _cursor.getString(_cursorIndexOfRemoteId);
                            }
                            final AnalyticsEvent2 _item;
                            _item = new AnalyticsEvent2(_item_id,_item_userId,_item_name,_item_time,_item_sessionId,_item_visitId,_item_segments,_item_properties,_item_remoteId);
                            _result.add(_item);
                        }
                        database.t();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    database.o();
                }
            }
        });
    }

    @Override
    public Single<List<AnalyticsEvent2>> getUnpublished() {
        // A row needs both welredorId = 'UNPUBLISHED' and a non-NULL userId. Among these readers,
        // unpublished events with no user therefore show up only through getWithoutUser.
        final ba4 _sql = ba4.l("\n        SELECT * from events\n        WHERE welredorId = 'UNPUBLISHED'\n        AND userId is not NULL\n        ORDER BY time ASC\n        ", 0);
        return pc4.b(new Callable<List<AnalyticsEvent2>>() {
            @Override
            public void finalize() {
                _sql.release();
            }

            @Override
            public List<AnalyticsEvent2> call() throws Exception {
                database.a();
                database.n();
                try {
                    // Same column-to-field mapping and n()/t()/o() order as getWithoutUser; only
                    // the WHERE clause differs.
                    final Cursor _cursor = fk0.H(database, _sql, false, null);
                    try {
                        int _cursorIndexOfId = ViewFinder.getColumnIndex(_cursor, "id");
                        int _cursorIndexOfUserId = ViewFinder.getColumnIndex(_cursor, "userId");
                        int _cursorIndexOfName = ViewFinder.getColumnIndex(_cursor, "name");
                        int _cursorIndexOfTime = ViewFinder.getColumnIndex(_cursor, "time");
                        int _cursorIndexOfSessionId = ViewFinder.getColumnIndex(_cursor, "sessionId");
                        int _cursorIndexOfVisitId = ViewFinder.getColumnIndex(_cursor, "visitId");
                        int _cursorIndexOfSegments = ViewFinder.getColumnIndex(_cursor, "segments");
                        int _cursorIndexOfProperties = ViewFinder.getColumnIndex(_cursor, "properties");
                        int _cursorIndexOfRemoteId = ViewFinder.getColumnIndex(_cursor, "welredorId");
                        final List<AnalyticsEvent2> _result = new ArrayList<AnalyticsEvent2>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final long _item_id = _cursor.getLong(_cursorIndexOfId);
                            final String _item_userId;
                            if (_cursor.isNull(_cursorIndexOfUserId)) {
                                _item_userId = null;
                            } else {
                                _item_userId = _cursor.getString(_cursorIndexOfUserId);
                            }
                            final String _item_name;
                            if (_cursor.isNull(_cursorIndexOfName)) {
                                _item_name = null;
                            } else {
                                _item_name = _cursor.getString(_cursorIndexOfName);
                            }
                            final Date _item_time;
                            final Long _tmp;
                            if (_cursor.isNull(_cursorIndexOfTime)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getLong(_cursorIndexOfTime);
                            }
                            _item_time = LightPalette.timestampToDate(_tmp);
                            final String _item_sessionId;
                            if (_cursor.isNull(_cursorIndexOfSessionId)) {
                                _item_sessionId = null;
                            } else {
                                _item_sessionId = _cursor.getString(_cursorIndexOfSessionId);
                            }
                            final String _item_visitId;
                            if (_cursor.isNull(_cursorIndexOfVisitId)) {
                                _item_visitId = null;
                            } else {
                                _item_visitId = _cursor.getString(_cursorIndexOfVisitId);
                            }
                            final List<String> _item_segments;
                            final String _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfSegments)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getString(_cursorIndexOfSegments);
                            }
                            _item_segments = ViewFinder.decodeSegments(_tmp_1);
                            final Map<String, Object> _item_properties;
                            final String _tmp_2;
                            if (_cursor.isNull(_cursorIndexOfProperties)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _cursor.getString(_cursorIndexOfProperties);
                            }
                            _item_properties = PropertiesConverter.decodeProperties(_tmp_2);
                            final String _item_remoteId;
                            if (_cursor.isNull(_cursorIndexOfRemoteId)) {
                                _item_remoteId = null;
                            } else {
                                _item_remoteId = _cursor.getString(_cursorIndexOfRemoteId);
                            }
                            final AnalyticsEvent2 _item;
                            _item = new AnalyticsEvent2(_item_id,_item_userId,_item_name,_item_time,_item_sessionId,_item_visitId,_item_segments,_item_properties,_item_remoteId);
                            _result.add(_item);
                        }
                        database.t();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    database.o();
                }
            }
        });
    }

    @Override
    public int update(final List<AnalyticsEvent2> events) {
        // An empty list skips the loop and returns 0, and t() is still reached.
        database.b();
        database.a();
        database.n();
        try {
            int _result = 0;
            // Runs the update statement once per event and sums the affected rows
            final o65 _stmt = updateAdapter.a();
            try {
                for (AnalyticsEvent2 event : events) {
                    // updateAdapter.d is the binder defined above; it overwrites all ten slots
                    // each time, so nothing carries over from the previous event.
                    updateAdapter.d(_stmt, event);
                    // Example: if T() returns 1, 0 and 1 for three events, the method returns 2.
                    _result += _stmt.T();
                }
            } finally {
                // c() runs in this inner finally, before t(), so it receives the statement even
                // when an event fails.
                updateAdapter.c(_stmt);
            }
            database.t();
            return _result;
        } finally {
            database.o();
        }
    }

    @Override
    public void updateRemoteId(final long id, final Date time, final String remoteId) {
        // Slot 1 is welredorId, slot 2 is time, and slot 3 is the id. An id with no row updates
        // nothing and raises no error.
        database.b();
        final o65 _stmt = updateRemoteIdStatement.a();
        int _argIndex = 1;
        if (remoteId == null) {
            _stmt.Y0(_argIndex);
        } else {
            _stmt.C(_argIndex, remoteId);
        }
        _argIndex = 2;
        // The time goes through dateToTimestamp as in the binders above; a null result takes the
        // Y0 branch.
        final Long _tmp = LightPalette.dateToTimestamp(time);
        if (_tmp == null) {
            _stmt.Y0(_argIndex);
        } else {
            _stmt.j(_argIndex, _tmp);
        }
        _argIndex = 3;
        // id goes to slot 3 last, after the two SET values, matching the order of the ? marks in
        // the SQL.
        _stmt.j(_argIndex, id);
        database.a();
        database.n();
        try {
            _stmt.T();
            database.t();
        } finally {
            database.o();
            updateRemoteIdStatement.c(_stmt);
        }
    }

    /**
     * The WHERE clause matches getUnpublished, so the count equals the size of the list
     * getUnpublished reads from the same table state.
     */
    @Override
    public Flowable<Integer> observeUnpublishedCount() {
        final ba4 _sql = ba4.l("\n        SELECT COUNT(*) from events\n        WHERE welredorId = 'UNPUBLISHED'\n        AND userId is not NULL\n        ", 0);
        // The array names the one table this query reads; it is the same in all three count
        // observers.
        return pc4.a(database, false, new String[]{"events"}, new Callable<Integer>() {
            @Override
            public void finalize() {
                _sql.release();
            }

            @Override
            public Integer call() throws Exception  {
                // Unlike the list readers, this call() makes no n(), t() or o() calls and opens
                // the cursor directly.
                final Cursor _cursor = fk0.H(database, _sql, false, null);
                try {
                    final Integer _result;
                    // Column 0 holds the count; an empty cursor gives null rather than 0, which
                    // count() handles differently.
                    if (_cursor.moveToFirst()) {
                        Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public Flowable<Integer> observeCountWithoutUser() {
        // LIMIT 1 applies to the single aggregate row, not to the rows counted, so every event
        // with a NULL userId is counted; the count matches the size of getWithoutUser's list.
        final ba4 _sql = ba4.l("\n        SELECT COUNT(*) FROM events\n        WHERE userId is NULL\n        LIMIT 1\n        ", 0);
        return pc4.a(database, false, new String[]{"events"}, new Callable<Integer>() {
            @Override
            public void finalize() {
                _sql.release();
            }

            @Override
            public Integer call() throws Exception  {
                final Cursor _cursor = fk0.H(database, _sql, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public Flowable<Integer> observeCount() {
        // Counts every row, whatever its userId or welredorId.
        final ba4 _sql = ba4.l("\n        SELECT count(*) from events\n        ", 0);
        return pc4.a(database, false, new String[]{"events"}, new Callable<Integer>() {
            @Override
            public void finalize() {
                _sql.release();
            }

            @Override
            public Integer call() throws Exception  {
                // Same cursor handling as the other two observers: column 0 is read, and the
                // result is null when the cursor has no row.
                final Cursor _cursor = fk0.H(database, _sql, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Runs the query at once on the calling thread instead of through a Callable; trimEvents
     * relies on this to get a number it can compare.
     */
    @Override
    public int count() {
        final ba4 _sql = ba4.l("\n        SELECT count(*) from events\n        ", 0);
        database.b();
        // No n() here; in trimEvents, the caller's surrounding n()/o() pair is what groups this
        // read with the delete that follows.
        final Cursor _cursor = fk0.H(database, _sql, false, null);
        try {
            final int _result;
            // An empty cursor yields 0, so the result is never null, unlike the observers.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            // No Callable holds this query, so it is released right after the cursor closes.
            _sql.release();
        }
    }

    @Override
    public int deleteEvents(final List<Long> ids) {
        // super.deleteEvents runs between n() and t(); if it throws, t() is skipped and o() still
        // runs.
        database.a();
        database.n();
        try {
            final int _result = super.deleteEvents(ids);
            database.t();
            return _result;
        } finally {
            database.o();
        }
    }

    @Override
    public int deleteOldest(final int numberToDelete) {
        // numberToDelete becomes the LIMIT of the subquery, and the value from T() is returned; 0
        // selects no ids, so nothing is deleted.
        database.b();
        final o65 _stmt = deleteOldestStatement.a();
        int _argIndex = 1;
        _stmt.j(_argIndex, numberToDelete);
        database.a();
        database.n();
        try {
            final int _result = _stmt.T();
            database.t();
            return _result;
        } finally {
            database.o();
            deleteOldestStatement.c(_stmt);
        }
    }

    @Override
    public void trimEvents(final int limit) {
        // Example: 120 rows and limit 100 give deleteOldest(20), leaving 100; 100 rows delete
        // nothing; limit 0 deletes all of them. count() and deleteOldest both run between this
        // method's n() and o(), and deleteOldest makes its own n(), t() and o() calls nested
        // inside that pair.
        database.a();
        database.n();
        try {
            // Removes the oldest events so that at most limit remain
            final int _count = count();
            // Because of the strict >, the difference passed on is never 0 or negative.
            if (_count > limit) {
                deleteOldest(_count - limit);
            }
            database.t();
        } finally {
            database.o();
        }
    }

    @Override
    public int deleteByIdList(final List<Long> idList) {
        // The SQL text is rebuilt on every call because it depends on idList.size(). idList must
        // not be null, since size() is called before any binding.
        database.b();
        final StringBuilder _sb = new StringBuilder();
        _sb.append("\n");
        _sb.append("        DELETE FROM events");
        _sb.append("\n");
        _sb.append("        WHERE id IN (");
        i14.r(_sb, idList.size());
        _sb.append(")");
        _sb.append("\n");
        _sb.append("        ");
        final String _sql = _sb.toString();
        // database.d gives a statement for this SQL text that is used only for this call.
        final o65 _stmt = database.d(_sql);
        int _argIndex = 1;
        // Arguments follow list order from index 1: for [7, null, 9], slot 1 gets 7 via j, slot 2
        // takes the Y0 branch, and slot 3 gets 9.
        for (Long _item : idList) {
            if (_item == null) {
                _stmt.Y0(_argIndex);
            } else {
                _stmt.j(_argIndex, _item);
            }
            _argIndex++;
        }
        database.a();
        database.n();
        try {
            final int _result = _stmt.T();
            // The count from T() is returned after t(), following the same pattern as the other
            // writes.
            database.t();
            return _result;
        } finally {
            database.o();
        }
    }
}
