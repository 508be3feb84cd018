/*
 * Holds one day in milliseconds, 86,400,000, for shared use.
 */
package unnamed

import java.util.concurrent.TimeUnit

internal object TimeConstants {
    @JvmField
    val DAY_IN_MILLIS = TimeUnit.DAYS.toMillis(1)
}
