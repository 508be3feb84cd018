/*
 * Lazily builds a multi-line log message with the video view id, the event name and, when present,
 * the event properties.
 */
package unnamed

import com.welredor.android.EventProperties
import kotlin.jvm.internal.Lambda

class VideoEventLogMessage(val viewId: String, val eventName: String, val properties: EventProperties?) : Lambda<String>(0), Function0<String> {
    override fun invoke() = """Video event tracked (id: $viewId)
                           |name: $eventName
                           |${properties?.let { "properties: $it" }}
                    """.trimMargin()
}
