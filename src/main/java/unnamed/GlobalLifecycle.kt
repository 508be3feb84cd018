/*
 * A lifecycle that always reports RESUMED: adding an observer at once calls three of its callbacks
 * with a fixed owner.
 */
package unnamed

object GlobalLifecycle : androidx.lifecycle.g() {

    val observer: LifecycleOwner = wr1.a

    override fun a(lifecycleObserver: il2) {
        // Any observer that is not a cm0 fails this require with IllegalArgumentException.
        require(lifecycleObserver is cm0) { "$lifecycleObserver must implement androidx.lifecycle.DefaultLifecycleObserver." }

        val defaultObserver = lifecycleObserver as cm0
        defaultObserver.i(observer)
        defaultObserver.j(observer)
        defaultObserver.l(observer)
    }

    /**
     * Nothing is stored on add, so removal does nothing.
     */
    override fun c(lifecycleObserver: il2) {}

    override fun b(): androidx.lifecycle.g.b = androidx.lifecycle.g.b.RESUMED

    override fun toString() = "coil.request.GlobalLifecycle"
}
