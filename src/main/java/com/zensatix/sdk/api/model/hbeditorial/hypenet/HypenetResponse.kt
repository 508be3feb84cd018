package com.zensatix.sdk.api.model.hbeditorial.hypenet

import unnamed.SerializedName

/**
 * Top-level wrapper: the posts page is nested under JSON key "posts".
 */
data class HypenetResponse(
        @SerializedName("posts")
        var hypeNetPostsObject:HypenetPostsObject
)
