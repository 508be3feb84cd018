/*
 * While the transition is running and a slide-in or slide-out animation is set, appends a
 * SlideAnimationModifier driven by a deferred IntOffset animation of the transition. Otherwise the
 * modifier is returned unchanged. A remembered flag keeps the slide applied, once it has started,
 * until the transition settles.
 */
package unnamed

import androidx.compose.ui.Modifier

class SlideTransitionModifier(
    val transition: Transition<TransitionState>,
    val slideIn: State<SlideAnimation?>,
    val slideOut: State<SlideAnimation?>,
    val labelPrefix: String
    ) : Function3<Modifier, Composer, Int, Modifier> {
    override operator fun invoke(modifier: Modifier, composer: Composer, _int: Int): Modifier {
        var modifier = modifier
        composer.startReplaceableGroup(158379472)
        // remember(transition) { mutableStateOf(false) }
        composer.startReplaceableGroup(1157296644)
        val transitionChanged = composer.changed(transition)
        var remembered = composer.rememberedValue()
        // The flag is recreated whenever a different transition is passed, so a new transition
        // starts with no slide.
        if (transitionChanged || remembered === Composer.Empty) {
            remembered = mutableStateOf(false)
            composer.updateRememberedValue(remembered)
        }
        composer.endReplaceableGroup()
        @Suppress("UNCHECKED_CAST")
        val value = remembered as MutableState<Boolean>
        // If the transition has settled and is not seeking, the flag is cleared; otherwise it is
        // set only when some slide exists. If neither holds, for example while running with both
        // slides null, the earlier flag value is kept.
        if (transition.currentState == transition.targetState && !transition.isSeeking) {
            value.value = false
        } else if (slideIn.value != null || slideOut.value != null) {
            value.value = true
        }
        if (value.value) {
            // remember { "$labelPrefix slide" }
            composer.startReplaceableGroup(-492369756)
            var label = composer.rememberedValue()
            // The label is built only once, so a later change to labelPrefix is not picked up.
            if (label === Composer.Empty) {
                label = labelPrefix + " slide"
                composer.updateRememberedValue(label)
            }
            composer.endReplaceableGroup()
            val slide = createDeferredAnimation(
                transition,
                IntOffset.VectorConverter,
                label as String,
                composer,
                448,
                0
            )
            // remember(transition) { SlideAnimationModifier(slide, slideIn, slideOut) }
            composer.startReplaceableGroup(1157296644)
            val slideChanged = composer.changed(transition)
            var animationModifier = composer.rememberedValue()
            // The modifier is rebuilt only when the transition changes. It keeps the slideIn and
            // slideOut State objects and reads their later values through them.
            if (slideChanged || animationModifier === Composer.Empty) {
                animationModifier = SlideAnimationModifier(slide, slideIn, slideOut)
                composer.updateRememberedValue(animationModifier)
            }
            composer.endReplaceableGroup()
            modifier = modifier.then(animationModifier as SlideAnimationModifier)
        }
        // Closes the outer group opened at the start, so the groups stay balanced on both
        // branches.
        composer.endReplaceableGroup()
        return modifier
    }
}
