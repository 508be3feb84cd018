/*
 * Wraps System.currentTimeMillis as a zero-argument function object whose shared INSTANCE returns
 * the current milliseconds on each invoke.
 */
package unnamed

class CurrentTimeMillisFunction2 : FunctionReferenceBase(0, System::class.java, "currentTimeMillis", "currentTimeMillis()J", 0), NoArgFunction<Any?> {
    override fun invoke(): Any? {
        return System.currentTimeMillis()
    }

    companion object {
        @JvmField
        val INSTANCE = CurrentTimeMillisFunction2()
    }
}
