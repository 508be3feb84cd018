/*
 * Flips the host state's value by calling update with its Boolean negation.
 */
package unnamed

class ToggleAction(private val host: ToggleHost) : Function0<Unit> {

    override fun invoke() {
        host.state.run {
            update(!(value as Boolean))
        }
    }
}
