/*
 * Describes one logged event as a Serializable bean that Gson turns into JSON under the
 * @SerializedName keys. The GsonBuilder in EventLoggingClient does not enable serializeNulls, so
 * unset nullable fields are left out of the output. postId is a primitive, so it is always
 * written.
 */
package com.quarelix.android.common.eventLogging.requests.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

class Event : Serializable {
    object EventType {
        const val SEARCH: String = "SEARCH"
        const val FEED_VIEW: String = "FEED_VIEW"
        const val POST_VIEW: String = "POST_VIEW"
        const val POST_SHARE: String = "POST_SHARE"
        const val POST_OPEN_LINK: String = "POST_OPEN_LINK"
        const val POST_COMMENT_VIEW: String = "POST_COMMENT_VIEW"
        /**
         * The wire strings for the two HBX types differ from their constant names, so match on the
         * values.
         */
        const val HBX_VIEW_CATALOG: String = "EVENT_VIEW_HBX_CATALOG"
        const val HBX_VIEW_PRODUCT: String = "EVENT_VIEW_HBX_PRODUCT"

    }

    object ShareMedia {
        const val FACEBOOK: String = "FACEBOOK"
        const val TWITTER: String = "TWITTER"
        const val PINTEREST: String = "PINTEREST"
        const val EMAIL: String = "EMAIL"
        const val REDDIT: String = "REDDIT"
        const val MESSENGER: String = "MESSENGER"
        const val WHATSAPP: String = "WHATSAPP"
        const val KAKAOTALK: String = "KAKAOTALK"
        const val LINE: String = "LINE"
        const val WEIBO: String = "WEIBO"
        const val WECHAT: String = "WECHAT"
        const val GETPOCKET: String = "GETPOCKET"

    }

    @SerializedName("regionCode")
    var regionCode: String? = null

    @SerializedName("eventType")
    var eventType: String? = null

    /**
     * Written with the client's date pattern, which puts a numeric zone offset at the end.
     */
    @SerializedName("eventTime")
    var eventTime: Date? = null

    /**
     * Stays 0 when no post is involved.
     */
    @SerializedName("postId")
    var postId: Long = 0

    @SerializedName("keyword")
    var keyword: String? = null

    @SerializedName("url")
    var url: String? = null

    @SerializedName("shareMedia")
    var shareMedia: String? = null

    @SerializedName("content")
    var content: String? = null

    companion object

}
