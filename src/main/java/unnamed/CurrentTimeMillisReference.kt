/*
 * A function-reference object that calls System.currentTimeMillis() on each invoke, for use
 * wherever a () -> Long clock is expected.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

object CurrentTimeMillisReference : FunctionReferenceImpl(
    0,
    System::class.java,
    "currentTimeMillis",
    "currentTimeMillis()J",
    0
), () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()
}
