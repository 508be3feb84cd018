/*
 * Shows an image for model by choosing an image loader and handing it, with every display and
 * callback parameter unchanged, to AsyncImageWithLoader. The loader comes from the composition
 * local when one is provided. Otherwise a single loader is built once and reused across the
 * process.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

/**
 * An [AsyncImage] that uses the image loader of the composition, or else an app-wide shared one.
 */
@Composable
fun AsyncImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    placeholder: PainterSource? = null,
    error: PainterSource? = null,
    fallback: PainterSource? = error,
    onLoading: Function1<RemoteImagePainter.LoadState.Loading, Unit>? = null,
    onSuccess: Function1<RemoteImagePainter.LoadState.Success, Unit>? = null,
    onError: Function1<RemoteImagePainter.LoadState.Failure, Unit>? = null,
    alignment: ImageAlignment = ImageAlignment.Easings.origin,
    contentScale: ImageScaling = ImageScaling.Presets.defaultScaling,
    alpha: Float = 1f,
    colorFilter: ColorFilterWrapper? = null,
    filterQuality: Int = 1,
) {

    val imageLoader = ImageLoaderLocals.localLoader.current ?: run {
        val context: Context = LocalContext.current
        // The loader is checked again inside the lock, so concurrent first calls create and store
        // only one loader.
        IntOffsetUtils.cachedLoader ?: synchronized(IntOffsetUtils.lock) {
            // An application context that implements HolderProvider supplies the loader through
            // getStore. Only a null result there falls back to DefaultLoaderFactory.
            IntOffsetUtils.cachedLoader ?: ((context.applicationContext as? HolderProvider)?.getStore()
                ?: DefaultLoaderFactory.create(context)).also { IntOffsetUtils.cachedLoader = it }
        }
    }

    AsyncImageWithLoader(
    model,
    contentDescription,
    imageLoader,
    modifier,
    placeholder,
    error,
    fallback,
    onLoading,
    onSuccess,
    onError,
    alignment,
    contentScale,
    alpha,
    colorFilter,
    filterQuality
    )
}
