package unnamed

import com.google.gson.annotations.SerializedName as JsonName

import java.io.Serializable

/**
 * If omitted, showNotifyMe takes whatever isMemberOnly was given, including null.
 */
data class CatalogAccessRequirementMeta(
    @JsonName("title")
    val title: String? = null,
    @JsonName("message")
    val message: String? = null,
    @JsonName("isMemberOnly")
    val isMemberOnly: Boolean? = false,
    @JsonName("showNotifyMe")
    val showNotifyMe: Boolean? = isMemberOnly,
    @JsonName("startTime")
    val startTime: Long? = 0L
): Serializable
