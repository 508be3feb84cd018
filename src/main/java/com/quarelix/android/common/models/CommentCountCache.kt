/*
 * Caches comment counts per article in a Room database file named comment_db and does its reads
 * and writes off the main thread. Each method wraps one database call in a Single. The Single runs
 * on the io scheduler and delivers its result on the main thread. Failures go to Crashlytics and
 * are not passed back to the caller. Lookups answer through a callback, and the callback is never
 * called when the query throws. All methods share the one database built when the instance is
 * created.
 */
package com.quarelix.android.common.models

import android.content.Context

import androidx.room.Room

import com.crashlytics.android.Crashlytics

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Date

class CommentCountCache(context: Context) {

    val commentCountDatabase: CommentCountDatabase = Room
        .databaseBuilder(context, CommentCountDatabase::class.java, "comment_db")
        .build()

    fun clearCommentCache() {
        // clearAllTables empties every table in this database, not only the comment entries.
        // Success is ignored.
        Single.fromCallable {
            commentCountDatabase.clearAllTables()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<Unit> {
                override fun onSuccess(t: Unit) {
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(e: Throwable) {
                    Crashlytics.logException(e)
                }
            })
    }

    /*
    add or update comment entry
     */
    @Synchronized
    fun addOrUpdateComment(entry: CommentEntry) {
        // The write runs on an io thread after subscription, so this method returns before the row
        // is stored. REPLACE overwrites any row that has the same article id.
        Single.fromCallable {
            commentCountDatabase.commentDao().addOrReplace(entry)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<Unit> {
                override fun onSuccess(t: Unit) {
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(e: Throwable) {
                    Crashlytics.logException(e)
                }
            })
    }

    /*
    get comment count by id
     */
    fun getCommentCountById(articleId: Long, callback: (List<CommentEntry>) -> Unit) {
        Single.fromCallable {
            // article_id is the primary key, so the callback gets either zero entries or one
            // entry. An empty list means no count is cached.
            commentCountDatabase.commentDao().getCommentCountByArticleid(articleId)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<CommentEntry>> {
                override fun onSuccess(t: List<CommentEntry>) {
                    callback(t)
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(e: Throwable) {
                    Crashlytics.logException(e)
                }
            })
    }

    fun isCommentCountExist(articleId: Long, callback: (Boolean) -> Unit) {
        Single.fromCallable {
            // Gives true when a row exists for the id, even if its count is null.
            commentCountDatabase.commentDao().getCommentCountByArticleid(articleId).isNotEmpty()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<Boolean> {
                override fun onSuccess(t: Boolean) {
                    callback(t)
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(e: Throwable) {
                    Crashlytics.logException(e)
                }
            })
    }

    fun shouldMakeRequest(articleId: Long, callback: (Boolean) -> Unit) {
        Single.fromCallable {
            // Uses the first row's timestamp. If there is no row, the index throws, onError logs
            // the exception and the callback is never called.
            val createdAt = commentCountDatabase.commentDao().getCommentCountByArticleid(articleId)[0].createdAt
            // True once at least 60000 ms have passed since the row was created. For example,
            // created at 1000 with now at 61000 gives true, and now at 60999 gives false.
            return@fromCallable (Date().time - createdAt) >= 60000
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<Boolean> {
                override fun onSuccess(t: Boolean) {
                    callback(t)
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(e: Throwable) {
                    Crashlytics.logException(e)
                }
            })
    }
}
