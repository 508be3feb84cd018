/*
 * Turns the drawer state's offset into a purely horizontal IntOffset; the Density argument is
 * unused.
 */
package unnamed

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.jvm.internal.Lambda
import kotlin.math.roundToInt

class DrawerOffsetFunction(
    val drawerState: DrawerStateHolder
) : Lambda<IntOffset>(1), Function1<Density, IntOffset> {
    override fun invoke(offset: Density): IntOffset {
        // Rounds to nearest with ties upward: 30.6 gives x = 31, -12.5 gives -12.
        val offset = IntOffset(drawerState.state.offset().roundToInt(), y = 0)
        return offset
    }
}
