/*
 * Retrofit interface that builds a GET call to threads/details.json, passing the thread identifier
 * and forum as query parameters.
 */
package com.tallatia.disqus.api.resources

import com.tallatia.disqus.api.ThreadDetails

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface ThreadsV2 {

    @GET("threads/details.json")
    fun getThreadDetail(@Query("thread:ident") id: String,
                        @Query("forum") forum: String): Call<ThreadDetails>
}
