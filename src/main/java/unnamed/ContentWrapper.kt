/*
 * Captures the arguments of a DialogHost call as a (Composer, Int) lambda so it can be run again.
 * Each call passes the captured changed mask with bit 0x1 set through updateChangedFlags.
 */
package unnamed

import androidx.compose.ui.e

class ContentWrapper(
    private val modifier: e,
    private val content: (Composer, Int) -> Unit,
    private val changed: Int,
    private val defaultMask: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, value: Int) {
        return DialogHost(
            modifier,
            content,
            composer,
            updateChangedFlags(changed or 0x00000001),
            defaultMask
        )
    }
}
