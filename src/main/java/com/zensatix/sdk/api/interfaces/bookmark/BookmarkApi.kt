package com.zensatix.sdk.api.interfaces.bookmark

import com.zensatix.sdk.api.model.common.WebServiceResponse
import com.zensatix.sdk.api.model.hbeditorial.PostsResponse
import com.zensatix.sdk.api.model.hbeditorial.bookmark.BookmarkListResponse
import com.zensatix.sdk.api.requests.zensatix.bookmark.BookmarkRequest
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Bookmark calls on the full URLs of the mobile config's endpoints (bookmarks_add, bookmarks_delete
 * with {blogId} and {postId} filled in, bookmarks_ids, bookmarks_feed). They need the user's token.
 */
interface BookmarkApi {

    @POST
    suspend fun addBookmark(@Url url: String, @Body bookmarkRequest: BookmarkRequest): Response<WebServiceResponse>

    @POST
    fun addBookmarkWithCallback(@Url url: String, @Body bookmarkRequest: BookmarkRequest): Call<WebServiceResponse>

    @DELETE
    suspend fun removeBookmark(@Url url: String): Response<WebServiceResponse>

    @DELETE
    fun removeBookmarkWithCallback(@Url url: String): Call<WebServiceResponse>

    @GET
    suspend fun getBookmarkIds(@Url url: String?): Response<BookmarkListResponse>

    @GET
    fun getBookmarkIdsWithCallback(@Url url: String): Call<BookmarkListResponse>

    @GET
    suspend fun getBookmarksWithCallback(@Url url: String): Response<PostsResponse>

    @GET
    fun getBookmarksCall(@Url url: String): Call<PostsResponse>
}
