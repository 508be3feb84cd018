package com.zensatix.sdk.api.model.hbeditorial.bookmark;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * The ids of every post the signed-in user has bookmarked.
 */
public class BookmarkListResponse {

    @SerializedName("bookmarks")
    public ArrayList<BookmarkEntry> bookmarks;

    public ArrayList<BookmarkEntry> getBookmarks() {
        return bookmarks;
    }
}
