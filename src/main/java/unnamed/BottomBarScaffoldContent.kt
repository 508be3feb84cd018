package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/**
 * Exposes a composable slot for factoring [bottomBar] scaffold slot through a
 * [CompositionLocalProvider], for provision of scaffold layout information, such as location of the FAB.
 */
@Composable
internal fun BottomBarScaffoldContent(fabPlacement: FabPlacement, bottomBar: (@Composable () -> Unit)) {
    // Only composables inside bottomBar see this fabPlacement through LocalFabPlacement; outside
    // it the local keeps its previous value.
    CompositionLocalProvider(
        LocalFabPlacement provides fabPlacement,
        content = bottomBar
    )
}
