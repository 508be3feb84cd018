package unnamed

import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * The child views of layout/hypenet_progressbar that InstagramProgressBar looks up.
 */
class ProgressViews(
    val rootView: FrameLayout,
    val progressParentView: FrameLayout,
    val maxProgress: View,
    val progressBar: ProgressBar,
    val progressBarContainer: FrameLayout
)
