/*
 * Wraps the top-level JSON, whose "posts" key Gson maps into HypenetPostsObject.
 */
package com.zensatix.sdk.api.model.hbeditorial.hypenet

import com.google.gson.annotations.SerializedName

data class HypenetResponse(
        @SerializedName("posts")
        var hypeNetPostsObject:HypenetPostsObject
)
