/*
 * Returns the session effect's current params value on each call.
 */
package unnamed

class ProviderValueGetter(private val sessionEffect: SessionEffect) : () -> Any? {
    override fun invoke(): Any? {
        return sessionEffect.params.value
    }
}
