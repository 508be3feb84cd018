/*
 * Emits its single stored ArticleEvent to the shared event bus when asked.
 */
package unnamed

class ArticleBreakTagEmitter(private val data: ArticleEvent) {

    suspend fun emitBreak() {
        ArticleEventBus.events().emit(data)
    }
}
