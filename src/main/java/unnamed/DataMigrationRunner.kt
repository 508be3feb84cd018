/*
 * Runs its fixed list of migrations through DataMigrationInitializer with the caller-supplied
 * action.
 */
package unnamed

class DataMigrationRunner(private val migrations: List<SuspendChannel<Any>>) {

    suspend operator fun invoke(actionImplementation: ForEachAction) {
        DataMigrationInitializer.runMigrations(migrations, actionImplementation)
    }

}
