/*
 * Builds the modifier that draws an indication for a component, using NoIndication when none is
 * given. It remembers the result in the composer's slot table, so recomposition reuses the same
 * IndicationModifier until the remembered indication instance changes. The start and end calls for
 * the replaceable groups must pair up and nest in this order to keep slot positions stable.
 */
package unnamed

import androidx.compose.ui.Modifier

class IndicationModifierFactory(
    private val indication: Indication?,
    private val interactionSource: StateProvider
) : Function3<Modifier, Composer, Int, Modifier> {
    override fun invoke(modifier: Modifier, composer: Composer, i: Int): Modifier {
        composer.startReplaceableGroup(-353972293)
        val instance = (indication ?: NoIndication).rememberIndicationInstance(interactionSource, composer, 0)
        // Inner group that wraps only the remembered value; it is closed before the outer group.
        composer.startReplaceableGroup(1157296644)
        val changed = composer.changed(instance)
        // nextSlot returns the value stored by the previous composition, or Composer.Empty on the
        // first pass.
        var cached = composer.nextSlot()
        // Reuse the remembered modifier unless the instance changed or nothing was stored yet
        if (changed || cached === Composer.Empty) {
            cached = IndicationModifier(instance)
            composer.updateValue(cached)
        }
        composer.endReplaceableGroup()
        val indicationModifier = cached as IndicationModifier
        composer.endReplaceableGroup()
        return indicationModifier
    }
}
