/*
 * Lays out content like a Box while handing it a BoxWithConstraintsScope built from the incoming
 * constraints. Content is subcomposed inside the measure pass, so it can read those constraints
 * and recompose when they change. The result is then measured with the standard box policy.
 */
package unnamed

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout

object SubcomposeContainer {
    @Composable
    fun Layout(
        modifier: Modifier = Modifier,
        contentAlignment: Alignment = Alignment.TopStart,
        propagateMinConstraints: Boolean = false,
        content: @Composable BoxWithConstraintsScope.() -> Unit
    ) {
        val measurePolicy = rememberBoxMeasurePolicy(contentAlignment, propagateMinConstraints)

        SubcomposeLayout(modifier) { constraints ->
            val scope = BoxWithConstraintsScopeImpl(this, constraints)
            // The constant slot key Unit makes every measure pass reuse one subcomposition.
            val contentMeasurables = subcompose(Unit) { scope.content() }

            with(measurePolicy) { measure(contentMeasurables, constraints) }
        }
    }
}
