/*
 * A callback that pushes new settings into a PointerIconModifier. It calls onSetIcon only when the
 * icon changed and the modifier is active and unlocked, and it always stores the icon, the
 * override flag and the callback.
 */
package unnamed

internal class PointerIconUpdater(
private val pointerIconModifier: PointerIconModifier,
private val icon: SharedInstances,
private val overrideDescendants: Boolean,
private val onSetIcon: (SharedInstances) -> Unit,
) : () -> Unit {
    override fun invoke() {
        val modifierLocal = pointerIconModifier
        val newIcon = icon
        val overrides = overrideDescendants
        val setIcon = onSetIcon
        // This check compares against the previously stored icon, so it must run before the
        // assignments below overwrite it.
        if (modifierLocal.icon != newIcon) {
            if (modifierLocal.isActive && !modifierLocal.isLocked) {
                setIcon(newIcon)
            }
        }
        modifierLocal.icon = newIcon
        modifierLocal.overrideDescendants = overrides
        modifierLocal.onSetIcon = setIcon
    }
}
