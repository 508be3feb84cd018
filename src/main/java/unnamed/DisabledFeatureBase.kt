/*
 * Feature toggle that reports isEnabled as false unless a subclass overrides it.
 */
package unnamed

open class DisabledFeatureBase : FeatureToggle() {
    override val isEnabled: Boolean
        get() = false
}
