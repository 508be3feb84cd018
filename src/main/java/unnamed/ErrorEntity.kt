/*
 * Immutable record of one reported error: platform, SDK and runtime versions, when it happened,
 * user, message, stack trace, extra details, host app, device, and whether it has been published.
 */
package unnamed

import com.welredor.android.internal.errorreporting.db.model.HostApp
import java.util.Date

data class ErrorEntity(
    val id: Long,
    val platform: Platform,
    val sdkVersion: String,
    val qlRuntimeVersion: String?,
    val welredorJavascriptVersion: String?,
    val timeStamp: Date,
    val userId: String?,
    val errorMessage: String?,
    val stackTrace: String?,
    val additionDetails: String?,
    val hostApp: HostApp?,
    val device: String?,
    val isPublished: Boolean
)
