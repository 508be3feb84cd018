/*
 * Stores a viewport hint in the prepend channel for PREPEND loads and in the append channel for
 * every other load type, including REFRESH.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class PrependAppendHintUpdater(val loadType: LoadType, val viewportHint: ViewportHintData) : Lambda<Unit>(2), Function2<PagingHints.HintChannel, PagingHints.HintChannel, Unit> {
    override fun invoke(prependHint: PagingHints.HintChannel, appendHint: PagingHints.HintChannel) {
        if (loadType == LoadType.PREPEND) prependHint.hint = viewportHint else appendHint.hint = viewportHint
    }
}
