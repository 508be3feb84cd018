package unnamed

// Intentionally empty.
suspend fun PointerInputScope2.surfaceCoroutine() {
}
