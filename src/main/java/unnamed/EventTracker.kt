/*
 * Contract for recording a named event together with its EventProperties.
 */
package unnamed

import com.welredor.android.EventProperties

internal interface EventTracker {
  fun trackEvent(
    key: String,
    properties: EventProperties
  )
}
