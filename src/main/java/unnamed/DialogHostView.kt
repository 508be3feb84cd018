package unnamed

import android.content.Context
import android.view.View.MeasureSpec.AT_MOST
import android.view.View.MeasureSpec.makeMeasureSpec
import android.view.Window
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import kotlin.math.roundToInt

/**
 * The dialog's root view:
 * - Contains the dialog's content via [Content] as a child composition.
 * - Unless [isFixedSize] is set, is measured at most at the screen's size and sizes the
 *   window to its first child.
 */
class DialogHostView(
    context: Context,
    val window: Window
) : AbstractComposeView(context) {
    /**
     * Content rendered by the composition. Assigning a new lambda recomposes with it.
     */
    val contentState: MutableState<@Composable () -> Unit> =
        mutableStateOf({})

    @Composable
    override fun Content() {
        contentState.value()
    }

    /**
     * The composition is created on attach only after shouldCreateComposition is set.
     */
    public override val shouldCreateCompositionOnAttachedToWindow: Boolean
        get() = shouldCreateComposition

    var shouldCreateComposition = false
    var isFixedSize = false

    /**
     * Unless the size is fixed, the incoming specs are replaced with AT_MOST screen bounds, so
     * content may be smaller but never larger than the screen.
     */
    override fun internalOnMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (isFixedSize) {
            super.internalOnMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        // Converts dp to pixels, for example density 2.0 × 360 dp gives 720 px.
        val parentWidth =
            context.resources.displayMetrics.density *
                    context.resources.configuration.screenWidthDp
        val width = parentWidth.roundToInt()

        val childWidthMeasureSpec = makeMeasureSpec(
            width,
            AT_MOST
        )
        val parentHeight =
            context.resources.displayMetrics.density *
                    context.resources.configuration.screenHeightDp
        val height = parentHeight.roundToInt()
        val childHeightMeasureSpec = makeMeasureSpec(
            height,
            AT_MOST
        )

        super.internalOnMeasure(childWidthMeasureSpec, childHeightMeasureSpec)
    }

    override fun internalOnLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.internalOnLayout(changed, l, t, r, b)

        if (isFixedSize) {

            return
        }

        // The window takes the measured size of the content.
        val child = getChildAt(0) ?: return
        // The window follows the first child's measured size. With no child, the window is left as
        // is.
        window.setLayout(child.measuredWidth, child.measuredHeight)
    }
}
