/*
 * Declares a sink for timestamped log messages with optional identity and error code.
 */
package unnamed

import java.util.Date

interface EventLogger {
    fun log(
    deviceIdentity: Option2<String>,
    message: String,
    errorCode: Int?,
    timestamp: Date
)
    companion object {
        const val DEFAULT = 0
    }
}
