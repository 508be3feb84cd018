/*
 * Builds one preference store per delegate instance, using double-checked locking. A volatile
 * cache is read without the lock. Only when that cache is empty does the code lock, check again,
 * and construct the store. It builds the store from file storage, the serializer, a migration
 * initializer and a corruption handler. Every later access shares the store built from the first
 * caller's application context.
 */
package unnamed

import android.content.Context

/**
 * A [ReadOnlyProperty] that creates a single [Store] for [fileName] on first access and returns
 * it afterwards.
 */
internal class DataStoreDelegate(
    val fileName: String,
    val corruptionHandler: ReplaceFileCorruptionHandler<PreferenceData>?,
    val produceMigrations: (Context) -> List<SuspendChannel<PreferenceData>>,
    val scope: CoroutineScope,
) : ReadOnlyProperty<Context, Store<PreferenceData>> {

    /**
     * Guards creation so that concurrent first accesses build the store only once.
     */
    val lock = Any()
    /**
     * Volatile so that a store published inside the lock is visible to readers on the unlocked
     * fast path.
     */
    @Volatile var cachedDataStore: Store<PreferenceData>? = null

    override fun getValue(thisRef: Context, property: KProperty<*>): Store<PreferenceData> {
        var dataStore = cachedDataStore
        if (dataStore == null) {
            synchronized(lock) {
                // Checked again under the lock, because another thread may have built the store
                // between the first read and taking the lock.
                if (cachedDataStore == null) {
                    val applicationContext = thisRef.applicationContext
                    val handler = corruptionHandler
                    val migrations = produceMigrations(applicationContext)
                    val fileProducer = PreferenceFileProducer(applicationContext, this)
                    val serializer = PreferenceSerializer
                    val storage = FileStorage(fileProducer)
                    // When no corruption handler is supplied, a new CharListFactory instance takes
                    // its place.
                    val actualHandler = handler ?: CharListFactory()
                    val initializers = CharListFactory.listOf(MigrationInitializer(migrations, null))
                    cachedDataStore =
                        PaddedAtomicInteger(
                            FileBackedStore(
                                storage,
                                serializer,
                                initializers,
                                actualHandler,
                                scope,
                            ),
                        )
                }
                dataStore = cachedDataStore!!
            }
        }
        return dataStore!!
    }
}
