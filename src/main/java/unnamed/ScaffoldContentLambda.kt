/*
 * Captures the FAB placement and the top bar, content, snackbar, FAB and bottom bar slots so that
 * ce4.b can be called again with a new composer.
 */
package unnamed

class ScaffoldContentLambda(
    private val isFabDocked: Boolean,
    private val fabPosition: Int,
    private val topBar: Function2<q80, Int, Unit>,
    private val content: Function3<cg3, q80, Int, Unit>,
    private val snackbar: Function2<q80, Int, Unit>,
    private val fab: Function2<q80, Int, Unit>,
    private val bottomBar: Function2<q80, Int, Unit>,
    private val changed: Int,
) : Function2<q80, Int, Unit> {
    override fun invoke(composer: q80, flags: Int) {
        // flags is unused; changed always has bit 0 set.
        ce4.b(isFabDocked, fabPosition, topBar, content, snackbar, fab, bottomBar, composer, km6.d0(changed or 1))
    }
}
