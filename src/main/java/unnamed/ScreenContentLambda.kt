/*
 * Wraps a two-argument content function as a lambda that renders it through ScreenContent, setting
 * the lowest bit of changed first.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ScreenContentLambda(
    val content: Function2<UiComposer, Int, Unit>,
    val changed: Int,
) : Lambda<Unit>(2),
    Function2<UiComposer, Int, Unit> {
    override operator fun invoke(
        composer: UiComposer,
        i: Int,
    ) {
        ScreenContent.render(content, composer, ComposeFlags.updateChangedFlags(changed or 1))
    }
}
