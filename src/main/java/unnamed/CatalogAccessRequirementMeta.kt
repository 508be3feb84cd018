/*
 * Gson-mapped, serializable access-requirement details; a constructor call without showNotifyMe
 * gives it isMemberOnly's value, which defaults to false.
 */
package unnamed

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CatalogAccessRequirementMeta(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("isMemberOnly")
    val isMemberOnly: Boolean? = false,
    @SerializedName("showNotifyMe")
    val showNotifyMe: Boolean? = isMemberOnly,
    @SerializedName("startTime")
    val startTime: Long? = 0L
): Serializable
