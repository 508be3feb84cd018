/*
 * Wraps the modifier with the draw lambda and lays it out. Each parameter whose bits in changed
 * are unset is checked through the composer: modifier adds 4 if changed or 2 if not, and onDraw
 * adds 32 or 16.
 */
package unnamed

/** Emits a layout whose modifier draws with [onDraw]; skips when the inputs are unchanged. */
fun DrawingCanvas(
    modifier: androidx.compose.ui.e,
    onDraw: DrawingScope.() -> Unit,
    composer: Composer,
    changed: Int
) {
    val composer2: Composer = composer.startRestartGroup(-932836462)
    val dirty = if ((changed and 0xe) == 0) {
        (if (composer2.changed(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    val dirty2 = if ((changed and 0x70) == 0) {
        dirty or (if (composer2.changedInstance(onDraw)) 32 else 16)
    } else {
        dirty
    }
    // The body is skipped only when both inputs are known to be unchanged. For example, 2 or 16 is
    // 18, and 18 and 0x5b is 18. A changed modifier gives 20, which masks to 16 and forces the
    // layout.
    if ((dirty2 and 0x5b) == 18 && composer2.skipping) {
        composer2.skipToGroupEnd()
    } else {
        ViewFinder.layout(
            androidx.compose.ui.draw.a_2.a(
                modifier,
                onDraw
            ), composer2, 0
        )
    }
    val scope = composer2.endRestartGroup()
    if (scope != null) {
        // On restart the call is replayed with the same arguments and bit 1 set in changed.
        scope.updateScope { composer3: Composer, _: Int ->
            DrawingCanvas(
                modifier,
                onDraw,
                composer3,
                RecomposeFlags.update(changed or 1)
            )
        }
    }
}
