/*
 * Routes an image painter state to the callback for its subtype. Loading, Success and Error each
 * go to their matching callback, while a null callback or the Empty state does nothing.
 */
package unnamed

class StateDispatcher(
    private val onLoading: ((AsyncImagePainter.State.Loading) -> Unit)?,
    private val onSuccess: ((AsyncImagePainter.State.Success) -> Unit)?,
    private val onError: ((AsyncImagePainter.State.Error) -> Unit)?
    ) : Function1<AsyncImagePainter.State, Unit> {
        override fun invoke(state: AsyncImagePainter.State) {
            when (val s = state) {
                is AsyncImagePainter.State.Loading -> onLoading?.invoke(s)
                is AsyncImagePainter.State.Success -> onSuccess?.invoke(s)
                is AsyncImagePainter.State.Error -> onError?.invoke(s)
                is AsyncImagePainter.State.Empty -> {
                    // no callback for this state
                }
            }
        }
    }
