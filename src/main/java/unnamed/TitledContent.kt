/*
 * A composable lambda that renders the title slot with the current title text style, skipping the
 * whole group when Compose reports no relevant changes.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class TitledContent(
    @JvmField val title: Function2<Composer, Int, Unit>,
    @JvmField val dirty: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Nothing changed and skipping is allowed: jump over this group
        if ((changed and 0b1011) == 0b0010 && composer.getSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val theme: ThemeValues = Theme.current
            // The changed flags passed to the title call are the dirty bits shifted right by 3 and
            // masked with 0x70.
            TextStyleProvider.provide(composer.consume(TextStyles.local).titleStyle, title, composer, dirty shr 3 and 0x70)
        }
    }
}
