/*
 * Wraps the text and action slots as a composable that forwards to TextAndActionLayout.compose.
 */
package unnamed

class ContentLambda(val text: Function2<Composer, Int, Unit>, val action: Function2<Composer, Int, Unit>, val changed: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, unused: Int) {
        TextAndActionLayout.compose(text, action, composer, updateChangedFlags(changed or 1))
    }
}
