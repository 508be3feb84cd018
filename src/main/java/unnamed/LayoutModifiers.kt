/*
 * On API 31 (S) and later, chains ShrinkLayoutBlock outside ExpandLayoutBlock, so the two size
 * changes cancel out; on older versions the modifier is empty.
 */
package unnamed

import android.os.Build
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout

internal val layoutModifier: Modifier = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
    Modifier
        .layout(ShrinkLayoutBlock)
        .layout(ExpandLayoutBlock)
} else {
    Modifier
}
