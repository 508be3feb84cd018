/*
 * Returns the duration in milliseconds through Duration's own member toMillis.
 */
package unnamed

import java.time.Duration

fun Duration.toMillis(): Long {
    return toMillis()
}
