/*
 * Declares Retrofit endpoints to list, add and remove bookmarks and to fetch only their ids. Paths
 * have no leading slash, so they resolve under the base URL's own path.
 */
package com.zensatix.sdk.api.interfaces.bookmark

import com.zensatix.sdk.api.model.common.WebServiceResponse
import com.zensatix.sdk.api.model.hbeditorial.PostsResponse
import com.zensatix.sdk.api.model.hbeditorial.bookmark.BookmarkListResponse
import com.zensatix.sdk.api.requests.zensatix.bookmark.BookmarkRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

interface BookmarkApiV2 {

    @GET("bookmarks/")
    fun getBookmarksWithCallback(): Call<PostsResponse>

    @GET("bookmarks/all/")
    fun getBookmarkIdsWithCallback(): Call<BookmarkListResponse>

    @POST("bookmarks/")
    fun addBookmarkWithCallback(@Body bookmarkRequest: BookmarkRequest): Call<WebServiceResponse>

    /**
     * Both ids go into the path, so a bookmark is removed by its blog and post rather than by a
     * bookmark id.
     */
    @DELETE("bookmarks/{blogId}/{postId}")
    fun removeBookmarkWithCallback(@Path("blogId") blogId: Int, @Path("postId") postId: Long): Call<WebServiceResponse>

    /**
     * Overload of the call above that takes a whole URL, or a relative one resolved against the
     * base URL, in place of the fixed path.
     */
    @GET
    fun getBookmarksWithCallback(@Url url: String): Call<PostsResponse>
}
