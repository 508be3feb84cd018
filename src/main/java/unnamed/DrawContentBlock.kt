/*
 * A reusable function object that only draws the scope's own content.
 */
package unnamed

import androidx.compose.ui.graphics.drawscope.ContentDrawScope

private object DrawContentBlock : (ContentDrawScope) -> Unit {
	override operator fun invoke(scope : ContentDrawScope) {
		scope.drawContent()
	}
}
