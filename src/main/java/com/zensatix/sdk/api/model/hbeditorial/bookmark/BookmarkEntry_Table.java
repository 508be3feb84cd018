/*
 * DBFlow adapter that maps BookmarkEntry objects to the BookmarkEntry table and back. It supplies
 * fixed SQL texts for create, insert, update and delete. Each bind method fills a statement's
 * placeholders from the model's two fields, in the order that statement's text lists them. The
 * pair blogId and postId is the composite primary key. getPrimaryConditionClause builds the match
 * on that pair, exists counts rows with it, and loadFromCursor copies a row back into a model.
 */
package com.zensatix.sdk.api.model.hbeditorial.bookmark;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.Where;

public final class BookmarkEntry_Table extends ModelAdapter<BookmarkEntry> {
  /**
   * Primary Key
   */
  public static final Property<Integer> blogId = new Property<Integer>(BookmarkEntry.class, "blogId");

  /**
   * Primary Key
   */
  public static final Property<Long> postId = new Property<Long>(BookmarkEntry.class, "postId");

  /**
   * Lists both columns in the same order as the insert text and its binds: blogId first, then
   * postId.
   */
  public final static IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{blogId,postId};

  public BookmarkEntry_Table(DatabaseDefinition appDatabase) {
    super(appDatabase);
  }

  @Override
  public final Class<BookmarkEntry> getModelClass() {
    return BookmarkEntry.class;
  }

  @Override
  public final String getTableName() {
    return "`BookmarkEntry`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final BookmarkEntry newInstance() {
    return new BookmarkEntry();
  }

  @Override
  public final Property getProperty(String name) {
    // A bare name gets backticks, so "blogId" and "`blogId`" both reach the first case. Any other
    // name, such as a column of another table, falls to the exception.
    name = QueryBuilder.quoteIfNeeded(name);
    switch (name) {
      case "`blogId`": {
        return blogId;
      }
      case "`postId`": {
        return postId;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getCreationQuery() {
    // With the composite key, each blog and post pair can exist once. A second row with the same
    // pair breaks the key constraint instead of adding a duplicate.
    return "CREATE TABLE IF NOT EXISTS `BookmarkEntry`(`blogId` INTEGER, `postId` INTEGER, PRIMARY KEY(`blogId`, `postId`))";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The key columns appear in both SET and WHERE, and the update binds fill both from the same
    // model, so the matched row is rewritten with the keys it already has.
    return "UPDATE `BookmarkEntry` SET `blogId`=?,`postId`=? WHERE `blogId`=? AND `postId`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `BookmarkEntry`(`blogId`,`postId`) VALUES (?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `BookmarkEntry` WHERE `blogId`=? AND `postId`=?";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      BookmarkEntry model, int start) {
    // start shifts both indexes so the pair can follow other placeholders. With start 0, blogId
    // goes to index 1 and postId to index 2.
    statement.bindLong(1 + start, model.blogId);
    statement.bindLong(2 + start, model.postId);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, BookmarkEntry model) {
    values.put("`blogId`", model.blogId);
    values.put("`postId`", model.postId);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      BookmarkEntry model) {
    statement.bindLong(1, model.blogId);
    statement.bindLong(2, model.postId);
    // Indexes 3 and 4 repeat the key for the WHERE part, matching the row whose keys are bound at
    // 1 and 2.
    statement.bindLong(3, model.blogId);
    statement.bindLong(4, model.postId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      BookmarkEntry model) {
    statement.bindLong(1, model.blogId);
    statement.bindLong(2, model.postId);
  }

  @Override
  public final boolean exists(BookmarkEntry model, DatabaseWrapper wrapper) {
    // SELECT COUNT(*) FROM BookmarkEntry WHERE <primary key matches>
    From<BookmarkEntry> from = new From<>(new Select(new Method("COUNT", new IProperty[0])), BookmarkEntry.class);
    // Counts rows that match both key columns; any count above zero means the bookmark is stored.
    return new Where<>(from, new SQLOperator[]{getPrimaryConditionClause(model)}).count(wrapper) > 0L;
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(BookmarkEntry model) {
    OperatorGroup clause = new OperatorGroup();
    clause.and(blogId.eq(model.blogId));
    clause.and(postId.eq(model.postId));
    return clause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, BookmarkEntry model) {
    // Reads columns by name; a missing or null column leaves the default value instead of failing.
    model.blogId = cursor.getIntOrDefault("blogId");
    model.postId = cursor.getLongOrDefault("postId");
  }
}
