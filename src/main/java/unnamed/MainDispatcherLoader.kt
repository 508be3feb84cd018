package unnamed

import java.util.ServiceLoader

@Suppress("NOTHING_TO_INLINE")
internal object MainDispatcherLoader {

    @JvmField
    val Main: MainCoroutineDispatcher = loadMainDispatcher()

    private fun loadMainDispatcher(): MainCoroutineDispatcher {
        // The flag is set before any ServiceLoader call below.
        JsonUtils.setFastServiceLoader("kotlinx.coroutines.fast.service.loader", true)
        val factories = ServiceLoader.load(MainDispatcherFactory::class.java, MainDispatcherFactory::class.java.classLoader)
            .iterator().asSequence().toList()
        // The factory with the highest loadPriority wins. With no factories it is null, which ends
        // in the exception below.
        val factory = factories.maxByOrNull { it.loadPriority }
        var mainDispatcher: MainCoroutineDispatcher? = null
        if (factory != null) {
            try {
                // The chosen factory gets the full list, not only itself.
                mainDispatcher = factory.createDispatcher(factories)
            } catch (e: Throwable) {
                // the hint is requested but not used; a failed factory ends in the exception below
                factory.hintOnError()
            }
        }
        return mainDispatcher
            ?: throw IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'")
    }
}
