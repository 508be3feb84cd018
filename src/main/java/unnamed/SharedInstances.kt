package unnamed

interface SharedInstances {

    /**
     * Every default is the matching SharedInstanceImpls instance, shared by all callers.
     */
    companion object Defaults {
        val primary: SharedInstances = SharedInstanceImpls.primary
        val secondary: SharedInstances = SharedInstanceImpls.secondary
        val tertiary: SharedInstances = SharedInstanceImpls.tertiary
        val quaternary: SharedInstances = SharedInstanceImpls.quaternary
    }
}
