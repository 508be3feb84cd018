/*
 * Single-method callback interface, invoked with no arguments and returning nothing.
 */
package unnamed

interface ActionListener {
    fun onAction()
}
