/*
 * Holds the fields of a share event, fills them through setters and serializes them with Gson
 * under matching names. copyTo moves them onto an event-logging Event. toString renders only the
 * non-empty fields as key:value pairs, in a fixed order.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import com.quarelix.android.common.eventLogging.requests.models.Event
import java.io.Serializable
import java.util.Date

class ShareEventPayload: Serializable {

    fun setEventTime(eventTime: Date?) {
        this.eventTime = eventTime
    }

    fun setEventType(eventType: String?) {
        this.eventType = eventType
    }

    fun setKeyword(keyword: String?) {
        this.keyword = keyword
    }

    fun setPostId(postId: Long) {
        this.postId = postId
    }

    fun setRegionCode(regionCode: String?) {
        this.regionCode = regionCode
    }

    fun setUrl(url: String?) {
        this.url = url
    }

    fun setContent(content: String?) {
        this.content = content
    }

    /** Puts these fields on [event], which names them alike, for the event-logging service. */
    fun copyTo(event: Event) {
        event.regionCode = regionCode
        event.eventType = eventType
        event.eventTime = eventTime
        event.postId = postId
        event.keyword = keyword
        event.url = url
        event.shareMedia = shareMedia
        event.content = content
    }

    override fun toString(): String {
        // A linked map keeps insertion order, so fields always print in this sequence.
        val map = linkedMapOf<String, String?>()
        map.put("regionCode", regionCode)
        map.put("eventType", eventType)
        map.put("eventTime", eventTime?.toString())
        // A postId of 0, the default, becomes null and is therefore left out of the output.
        map.put("postId", postId.takeIf {
            it != 0L
        }?.toString())
        map.put("keyword", keyword)
        map.put("url", url)
        map.put("shareMedia", shareMedia)
        map.put("content", content)
        val entries = map.keys
        var str = ""
        for (index in 0 until entries.size) {
            // Null and empty values are skipped, and each kept entry appends "key:value; ".
            if (!map[entries.toTypedArray()[index]].isNullOrEmpty()) {
                str += entries.toTypedArray()[index] + ":" + map[entries.toTypedArray()[index]] + ";" + " "
            }
        }
        // Drops the final "; " separator. For example, regionCode "US" and eventType "share" give
        // {regionCode:US; eventType:share}, and with nothing set the result is {}.
        return '{' + (if (str.length >= 2) str.substring(0, str.length - 2) else str) + '}'
    }

    /**
     * Zero stands for unset, both here and in toString.
     */
    @field:SerializedName("postId")
    private var postId: Long = 0

    @field:SerializedName("url")
    private var url: String? = null

    @field:SerializedName("keyword")
    private var keyword: String? = null

    @field:SerializedName("shareMedia")
    private val shareMedia: String? = null

    @field:SerializedName("content")
    private var content: String? = null

    @field:SerializedName("regionCode")
    private var regionCode: String? = null

    @field:SerializedName("eventType")
    private var eventType: String? = null

    /**
     * Stays null until setEventTime is called, and toString renders it with Date.toString.
     */
    @field:SerializedName("eventTime")
    private var eventTime: Date? = null
}
