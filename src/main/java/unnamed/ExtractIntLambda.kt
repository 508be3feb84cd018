/*
 * Returns a pi3's c() value as a nullable Int; a non-null value of another type makes the cast
 * throw.
 */
package unnamed

import kotlin.jvm.internal.Lambda

object ExtractIntLambda : Lambda<Int?>(1), (pi3<*, *>) -> Int? {
    override fun invoke(pair: pi3<*, *>) = pair.c() as Int?
}
