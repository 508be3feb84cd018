/*
 * Reads the state's current content lambda on every invocation and calls it with 0. It skips to
 * the group end instead when the change bits equal 2 and the composer is skipping.
 */
package unnamed

private class DelegatedContentWrapper(
    private val currentContent: ColorState<(Composer, Int) -> Unit>,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            currentContent.value(composer, 0)
        }
    }
}
