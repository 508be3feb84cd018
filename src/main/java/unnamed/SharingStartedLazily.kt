package unnamed

class SharingStartedLazily : iq4 {
    /**
     * Emits START once, at the first positive subscriber count, and never emits a stop afterwards.
     */
    override fun a(subscriptionCount: sy4<Int>): ig1<hq4> = fd4<hq4> {
        var started = false
        subscriptionCount.collect { count ->
            if (!started && count > 0) {
                started = true
                emit(hq4.START)
            }
        }
    }

    override fun toString(): String = "SharingStarted.Lazily"
}
