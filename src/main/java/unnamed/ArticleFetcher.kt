/*
 * A functional interface that turns a subscriber-count state into a SharingCommand flow; its
 * companion holds two ready-made instances.
 */
package unnamed

fun interface ArticleFetcher {
    fun fetch(subscriberCount: ReadOnlyState<Int>): Flow<SharingCommand>

    companion object Factory {
        val primary: ArticleFetcher = SharingStartedEagerly()

        val secondary: ArticleFetcher = SharingStartedLazily()
    }
}
