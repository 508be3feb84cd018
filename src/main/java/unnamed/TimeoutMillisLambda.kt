/*
 * Returns the same fixed timeout for every input, including null.
 */
package unnamed

class TimeoutMillisLambda(val timeoutMillis: Long) : (Any?) -> Long {
    override fun invoke(input: Any?): Long {
        return timeoutMillis
    }
}
