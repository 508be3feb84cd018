package unnamed

class ExceptionCollector<T> {
    companion object {

        suspend fun <T> invokeAllSuspend(
            list: List<suspend () -> Unit>,
            action: ForEachAction<T>,
        ) {
            val collected = mutableListOf<suspend () -> Unit>()
            // The action fills collected from list, and only the tasks it adds run below.
            action.run(RunMigrationsContinuation2(list, collected, null))

            var thrown: Throwable? = null

            // Every collected task runs; the first failure is kept and later ones are suppressed into it
            for (task in collected) {
                try {
                    task()
                } catch (e: Throwable) {
                    if (thrown == null) thrown = e
                    else thrown.addSuppressed(e)
                }
            }

            // The failure is rethrown only after every task has run.
            if (thrown != null) throw thrown
        }

    }
}
