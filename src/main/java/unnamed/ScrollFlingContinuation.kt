package unnamed

/** Runs the fling of [available] through the current scroll logic. */
suspend fun scrollFling(
    parent: ry4<pg4>,
    available: tu5
) {
    // Reads parent.value at call time, so the current logic receives the fling.
    parent.value.d(available)
}
