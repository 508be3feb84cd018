/*
 * Keeps per-article comment counts in Realm as CommentCount records keyed by articleId, each
 * stamped with the time it was written. updateCommentCount creates or updates a record in a write
 * transaction, getExistingCount reads the stored count back, and shouldMakeRequest decides from
 * the record's age whether to fetch again. All of them share the one Realm instance opened in the
 * constructor.
 */
package com.zensatix.sdk.application.zensatix;

import android.content.Context;

import com.zensatix.sdk.api.RealmUtil;
import com.zensatix.sdk.api.realm.disqus.CommentCount;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;

import java.sql.Timestamp;
import java.util.Date;

/**
 * Disqus Comment Database helper class
 */
public class DisqusComment {

    private final Realm realm;

    private final RealmConfiguration realmConfig;

    /**
     * Context
     */
    private Context context;

    /**
     * Constructor
     */
    public DisqusComment(Context context) {
        this.context = context;

        realmConfig = RealmUtil.getRealmConfig();
        realm = Realm.getInstance(realmConfig);
    }

    /**
     * Return a CommentCount query
     */
    private RealmQuery<CommentCount> commentCountQuery() {
        return realm.where(CommentCount.class);
    }

    /**
     * Return existing comment count
     */
    public int getExistingCount(long articleId) {
        // get existing comment count
        RealmQuery<CommentCount> commentCountQuery = commentCountQuery().equalTo("articleId", articleId);

        // No record yields 0 instead of a null dereference, and the query runs again below to read
        // the count.
        if (commentCountQuery.findFirst() == null) {
            return 0;
        }

        return commentCountQuery.findFirst().getCount();
    }

    /**
     * Check if conditions are met to send request to the server
     */
    public boolean shouldMakeRequest(long articleId) {
        // get existing comment count
        RealmQuery<CommentCount> commentCountQuery = commentCountQuery().equalTo("articleId", articleId);

        // An article that has never been counted always needs a request.
        if (commentCountQuery.findFirst() == null)
            return true;

        Date currentDate = new Date();
        Timestamp currentTS = new Timestamp(currentDate.getTime());

        long existingRegisterTS = commentCountQuery.findFirst().getRegisterDate();

        // 6000 ms is six seconds: a record written 7000 ms ago gives true, and one written exactly
        // 6000 ms ago gives false.
        if (currentTS.getTime() - existingRegisterTS > 6000L) {
            return true;
        }

        return false;
    }

    /**
     * Update the comment database
     */
    public void updateCommentCount(int commentCount, long articleId) {
        Date currentDate = new Date();
        Timestamp currentTS = new Timestamp(currentDate.getTime());
        long registerTS = currentTS.getTime();

        RealmQuery<CommentCount> commentCountQuery = commentCountQuery().equalTo("articleId", articleId);
        // Realm writes, including createObject, are only allowed inside an open transaction.
        realm.beginTransaction();

        // createObject is given articleId as the primary-key value, so an article has at most one
        // record and a repeat call updates it in place.
        CommentCount commentCountObj = commentCountQuery.findFirst() == null ? realm.createObject(CommentCount.class, articleId) : commentCountQuery.findFirst();
        commentCountObj.setCount(commentCount);
        commentCountObj.setRegisterDate(registerTS);

        realm.commitTransaction();
    }
}
