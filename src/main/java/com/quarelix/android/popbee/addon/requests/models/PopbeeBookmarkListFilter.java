/*
 * Holds the paging and ordering options for a bookmark list, which Gson names limit, orderBy and
 * startPos when serialized. Each setter returns the same instance, so options can be chained.
 */
package com.quarelix.android.popbee.addon.requests.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PopbeeBookmarkListFilter implements Serializable {

    //region Fields

    @SerializedName("limit")
    Integer limit = 0;

    /**
     * Defaults to PublishTime, whose getSortingKey value is "publishTime".
     */
    @SerializedName("orderBy")
    BookmarkSortingOrder sortingOrder = BookmarkSortingOrder.PublishTime;

    /**
     * Starts at zero, as limit does. The setters accept null, which replaces these defaults with
     * no value.
     */
    @SerializedName("startPos")
    Integer startPosition = 0;

    //endregion

    //region Enums

    public static enum BookmarkSortingOrder {
        BookmarkTime,
        PublishTime;

        /**
         * The default branch also covers PublishTime, so any constant without its own case yields
         * "publishTime".
         */
        public String getSortingKey() {
            switch (this) {
                case BookmarkTime:
                    return "bookmarkTime";
                case PublishTime:
                default:
                    return "publishTime";
            }
        }
    }

    //endregion

    //region Getters

    public Integer getLimit() {
        return limit;
    }

    public BookmarkSortingOrder getSortingOrder() {
        return sortingOrder;
    }

    public Integer getStartPosition() {
        return startPosition;
    }

    //endregion

    //region Setters

    public PopbeeBookmarkListFilter setLimit(Integer limit) {
        this.limit = limit;

        return this;
    }

    public PopbeeBookmarkListFilter setSortingOrder(BookmarkSortingOrder sortingOrder) {
        this.sortingOrder = sortingOrder;

        return this;
    }

    public PopbeeBookmarkListFilter setStartPosition(Integer startPosition) {
        this.startPosition = startPosition;

        return this;
    }

    //endregion

}
