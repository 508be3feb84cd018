/*
 * Declares a mutable delay plus read-only controller and callbacks for implementers.
 */
package unnamed

interface ValueHolder3 {
    abstract var delay: Long
    abstract val controller: Controller
    abstract val callbacks: Canvas2
}
