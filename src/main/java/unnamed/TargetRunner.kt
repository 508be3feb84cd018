/*
 * Stops its target every time onAction is called.
 */
package unnamed

class TargetRunner(val target: TargetController) : ActionListener {
    override fun onAction() {
        target.stop()
    }
}
