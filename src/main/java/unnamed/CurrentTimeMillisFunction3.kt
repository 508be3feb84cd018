/*
 * Wraps System.currentTimeMillis as a no-argument function returning epoch milliseconds.
 */
package unnamed

internal object CurrentTimeMillisFunction3 : io1(
    0,
    System::class.java,
    "currentTimeMillis",
    "currentTimeMillis()J",
    0
), Function0<Long> {
    override fun invoke(): Long = System.currentTimeMillis()
}
