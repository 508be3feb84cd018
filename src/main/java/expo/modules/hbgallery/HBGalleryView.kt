/*
 * Hosts a Compose image viewer inside an Expo native view. The setters write Compose state fields
 * that the composition reads, so each prop change triggers recomposition rather than rebuilding
 * the view. The ComposeView is built when the view attaches to a window and removed on detach, so
 * state set before attach is picked up on first composition. Closing from inside the viewer hides
 * it and dispatches onRequestClose, and page changes are forwarded through onImageIndexChange.
 */
package expo.modules.hbgallery

import android.content.Context
import android.view.ViewGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import expo.modules.hbgallery.core.models.ImageSource
import expo.modules.hbgallery.core.models.SharedOptions
import expo.modules.hbgallery.ui.ImageViewer
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.viewevent.EventDispatcher
import expo.modules.kotlin.views.ExpoView

class HBGalleryView(context: Context, appContext: AppContext) : ExpoView(context, appContext) {
    val onRequestClose by EventDispatcher()
    val onImageIndexChange by EventDispatcher()

    /**
     * Backed by mutableStateOf so writes from the setters below are observed by the composition;
     * the viewer starts hidden with an empty list.
     */
    private var _isVisible by mutableStateOf(false)
    private var _imageList: List<ImageSource> by mutableStateOf(emptyList())
    private var _initIndex by mutableStateOf(0)
    private var _isInfiniteScroll by mutableStateOf(false)
    private var _sharedOptions: SharedOptions? by mutableStateOf(null)
    private var _theme by mutableStateOf("dark")

    /**
     * Null while detached; non-null between createComposeView and onDetachedFromWindow.
     */
    private var composeView: ComposeView? = null

    private fun createComposeView() {
        // Keeps a repeated attach from adding a second ComposeView.
        if (composeView != null) return

        composeView = ComposeView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
            )
            setContent {
                MaterialTheme {
                    val density = LocalDensity.current
                    // Insets come from the root window of this ComposeView; when they are
                    // unavailable, padding falls back to 0. Example: a 63px top inset at density
                    // 2.625 becomes 24dp.
                    val insets = ViewCompat.getRootWindowInsets(this)
                        ?.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime())

                    val topPadding = density.run { (insets?.top ?: 0).toDp() }
                    val bottomPadding = density.run { (insets?.bottom ?: 0).toDp() }

                    // Nothing is rendered while hidden or with no images, so ImageViewer never
                    // receives an empty list.
                    if (_isVisible && _imageList.isNotEmpty()) {
                        ImageViewer(
                            images = _imageList,
                            initialIndex = _initIndex,
                            topPadding = topPadding,
                            bottomPadding = bottomPadding,
                            onClose = { onCloseRequested() },
                            isInfiniteScroll = _isInfiniteScroll,
                            theme = _theme,
                            sharedOptions = _sharedOptions,
                            onImageIndexChange = { index -> onImageIndexChange(mapOf("imageIndex" to index)) }
                        )
                    }
                }
            }
        }

        addView(composeView)
    }

    /**
     * Clears visibility locally before notifying JS, so the viewer leaves composition even if no
     * new isVisible prop arrives.
     */
    private fun onCloseRequested() {
        _isVisible = false
        onRequestClose(mapOf("onRequestClose" to true))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        createComposeView()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Dropping the reference lets the next attach build a fresh ComposeView.
        composeView?.let { removeView(it) }
        composeView = null
    }

    fun setImages(images: List<ImageSource>) {
        _imageList = images
    }

    fun setInitialIndex(index: Int) {
        _initIndex = index
    }

    fun setIsInfiniteScroll(infiniteScroll: Boolean) {
        _isInfiniteScroll = infiniteScroll
    }

    fun setIsVisible(visible: Boolean) {
        _isVisible = visible
    }

    fun setSharedOptions(options: SharedOptions?) {
        _sharedOptions = options
    }

    fun setTheme(theme: String) {
        _theme = theme
    }
}
