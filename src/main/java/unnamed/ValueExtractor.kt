/*
 * Singleton function that returns the result of c() cast to a nullable Int.
 */
package unnamed

import kotlin.jvm.internal.Lambda

object ValueExtractor : Lambda<Int?>(1), (pi3<*, *>) -> Int? {
    override fun invoke(it: pi3<*, *>): Int? {
        return it.c() as Int?
    }
}
