package unnamed

// Runs every migration that asks for it and records its clean-up step.
class RunMigrationsContinuation2(
    private val migrations: List<SuspendChannel<Any?>>,
    private val cleanUps: MutableList<suspend () -> Unit>
) : suspend (Any?) -> Any? {

    override suspend fun invoke(data: Any?): Any? {
        // Each migration receives the previous result. A migration that declines passes its input
        // on unchanged.
        return migrations.fold(data) { event, migration ->
            if (migration.offer(event)) {
                // The clean-up is recorded before send, so it stays registered even if send
                // throws.
                cleanUps.add(ApplyMigrationContinuation(migration))
                migration.send(event)
            } else {
                event
            }
        }
    }
}
