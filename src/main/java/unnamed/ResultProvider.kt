/*
 * Supplies a Coil Size through a suspending fetch call.
 */
package unnamed

import coil.size.Size

internal interface ResultProvider {
    suspend fun fetch(): Size
}
