/*
 * Action that starts the manager and always returns true.
 */
package unnamed

class ManagerStartAction(private val manager: ManagerHolder) : () -> Boolean {
    override fun invoke(): Boolean {
        manager.start()
        return true
    }
}
