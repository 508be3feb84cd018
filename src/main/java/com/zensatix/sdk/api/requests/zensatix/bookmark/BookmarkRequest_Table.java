/*
 * Maps BookmarkRequest objects to the `BookmarkRequest` SQLite table, whose composite primary key
 * is (postId, blogId). The Object overloads cast and forward to the typed binders, which fill SQL
 * placeholders in the order the query strings list them. Insert, update and delete all bind postId
 * before blogId. exists() and the update and delete WHERE clauses find a row through the same
 * two-column key.
 */
package com.zensatix.sdk.api.requests.zensatix.bookmark;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.Where;

public final class BookmarkRequest_Table extends ModelAdapter {

    /**
     * Column handles that queries use. Their names must match the column names in the creation
     * query.
     */
    public static final Property<Long> postId =
            new Property<Long>(BookmarkRequest.class, "postId");

    public static final Property<Integer> blogId =
            new Property<Integer>(BookmarkRequest.class, "blogId");

    /**
     * Same order as the insert placeholders.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{postId, blogId};

    public BookmarkRequest_Table(DatabaseDefinition appDatabase) {
        super(appDatabase);
    }

    /**
     * Each Object overload casts to BookmarkRequest, so passing another model type throws
     * ClassCastException.
     */
    @Override
    public void bindToDeleteStatement(DatabaseStatement databaseStatement, Object model) {
        bindToDeleteStatement(databaseStatement, (BookmarkRequest) model);
    }

    @Override
    public void bindToInsertStatement(DatabaseStatement databaseStatement, Object model, int i) {
        bindToInsertStatement(databaseStatement, (BookmarkRequest) model, i);
    }

    @Override
    public void bindToInsertValues(ContentValues contentValues, Object model) {
        bindToInsertValues(contentValues, (BookmarkRequest) model);
    }

    @Override
    public void bindToUpdateStatement(DatabaseStatement databaseStatement, Object model) {
        bindToUpdateStatement(databaseStatement, (BookmarkRequest) model);
    }

    @Override
    public boolean exists(Object model, DatabaseWrapper wrapper) {
        return exists((BookmarkRequest) model, wrapper);
    }

    @Override
    public OperatorGroup getPrimaryConditionClause(Object model) {
        return getPrimaryConditionClause((BookmarkRequest) model);
    }

    @Override
    public void loadFromCursor(FlowCursor flowCursor, Object model) {
        loadFromCursor(flowCursor, (BookmarkRequest) model);
    }

    @Override
    public final Class<BookmarkRequest> getModelClass() {
        return BookmarkRequest.class;
    }

    @Override
    public final String getTableName() {
        return "`BookmarkRequest`";
    }

    @Override
    public final BookmarkRequest newInstance() {
        return new BookmarkRequest();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final Property getProperty(String columnName) {
        // The case labels are backtick-quoted, so the name goes through quoteIfNeeded before
        // matching. Any other column throws IllegalArgumentException.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`postId`":
                return postId;
            case "`blogId`":
                return blogId;
            default:
                throw new IllegalArgumentException(
                        "Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    /**
     * Offset i shifts both indexes when these two values sit after other bound values. With i = 0,
     * postId goes to ?1 and blogId to ?2.
     */
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, BookmarkRequest bookmarkRequest, int i) {
        databaseStatement.bindLong(1 + i, bookmarkRequest.postId);
        databaseStatement.bindLong(2 + i, bookmarkRequest.blogId);
    }

    /**
     * Slots 1–2 fill SET and slots 3–4 fill WHERE from the same fields. The row is found by its
     * current ids and its key columns are rewritten to the same values, so an update cannot move a
     * bookmark to a new key.
     */
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, BookmarkRequest bookmarkRequest) {
        databaseStatement.bindLong(1, bookmarkRequest.postId);
        databaseStatement.bindLong(2, bookmarkRequest.blogId);
        databaseStatement.bindLong(3, bookmarkRequest.postId);
        databaseStatement.bindLong(4, bookmarkRequest.blogId);
    }

    /**
     * The order postId then blogId matches the two WHERE placeholders in the delete query.
     */
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, BookmarkRequest bookmarkRequest) {
        databaseStatement.bindLong(1, bookmarkRequest.postId);
        databaseStatement.bindLong(2, bookmarkRequest.blogId);
    }

    /**
     * The keys carry backticks to match the quoted column names of the table.
     */
    public final void bindToInsertValues(ContentValues contentValues, BookmarkRequest bookmarkRequest) {
        contentValues.put("`postId`", bookmarkRequest.postId);
        contentValues.put("`blogId`", bookmarkRequest.blogId);
    }

    /**
     * Columns are read by name, so their position in the result set does not matter.
     */
    public final void loadFromCursor(FlowCursor flowCursor, BookmarkRequest bookmarkRequest) {
        bookmarkRequest.postId = flowCursor.getLongOrDefault("postId");
        bookmarkRequest.blogId = flowCursor.getIntOrDefault("blogId");
    }

    /**
     * True when the count of rows matching both ids is above zero. Since the pair is the primary
     * key, the count is at most 1.
     */
    public final boolean exists(BookmarkRequest bookmarkRequest, DatabaseWrapper wrapper) {
        // SELECT COUNT() FROM BookmarkRequest WHERE <primary key matches>
        IProperty[] properties = new IProperty[0];
        Select select = new Select(new Method("COUNT", properties));
        From<BookmarkRequest> from = new From<>(select, BookmarkRequest.class);
        SQLOperator[] conditions = {getPrimaryConditionClause(bookmarkRequest)};
        return new Where<>(from, conditions).count(wrapper) > 0L;
    }

    /**
     * Both conditions are joined with AND, so a row must match postId and blogId together.
     */
    public final OperatorGroup getPrimaryConditionClause(BookmarkRequest bookmarkRequest) {
        OperatorGroup clause = new OperatorGroup();
        clause.and(postId.eq(bookmarkRequest.postId));
        clause.and(blogId.eq(bookmarkRequest.blogId));
        return clause;
    }

    @Override
    public final String getCreationQuery() {
        // A plain INSERT of a pair that already exists breaks the primary key, so callers can
        // check exists() first.
        return "CREATE TABLE IF NOT EXISTS `BookmarkRequest`(`postId` INTEGER, `blogId` INTEGER, PRIMARY KEY(`postId`, `blogId`))";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `BookmarkRequest`(`postId`,`blogId`) VALUES (?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `BookmarkRequest` SET `postId`=?,`blogId`=? WHERE `postId`=? AND `blogId`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `BookmarkRequest` WHERE `postId`=? AND `blogId`=?";
    }
}
