package unnamed

import android.view.View

class WindowRecomposerUnsetJob(
    private val newRecomposer: RecomposerHandle,
    private val rootView: View
) {
    suspend operator fun invoke(scope: TaskScope) {
        // The cleanup is in finally, so it also runs on cancellation or failure.
        try {
            CoroutineRunner.runIn(newRecomposer.recomposeContext, RecomposeBlock(null))
        } finally {
            // Only clear the view's recomposer if it is still the one installed here
            if (ViewRecomposerTags.get(rootView) === newRecomposer) {
                ViewRecomposerTags.set(rootView, null)
            }
        }
    }
}
