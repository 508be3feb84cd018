/*
 * Builds, only when invoked, an error message ending with usage's toString.
 */
package unnamed

class TpdUsageErrorLambda(
        private val usage: ye5
) : Function0<String> {
    override fun invoke(): String {
        return "Error publishing tpd usage: " + usage
    }
}
