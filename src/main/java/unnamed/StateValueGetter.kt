/*
 * Adapts an ic5 state into a no-argument function that returns its c() value.
 */
package unnamed

class StateValueGetter(private val state: ic5) : () -> Any? {
    override fun invoke(): Any? {
        return this.state.c()
    }
}
