/*
 * Finds the Main coroutine dispatcher once, when the object is first used, and keeps it in a
 * field. It sets the kotlinx fast service loader flag and loads every MainDispatcherFactory. It
 * then picks the factory with the highest loadPriority and has it build the dispatcher, passing it
 * the full factory list.
 */
package unnamed

import java.util.ServiceLoader

@Suppress("NOTHING_TO_INLINE")
internal object MainDispatcherLoader {

    @JvmField
    val Main: MainCoroutineDispatcher = loadMainDispatcher()

    private fun loadMainDispatcher(): MainCoroutineDispatcher {
        JsonUtils.setFastServiceLoader("kotlinx.coroutines.fast.service.loader", true)
        val factories = ServiceLoader.load(MainDispatcherFactory::class.java, MainDispatcherFactory::class.java.classLoader)
            .iterator().asSequence().toList()
        val factory = factories.maxByOrNull { it.loadPriority }
        var mainDispatcher: MainCoroutineDispatcher? = null
        if (factory != null) {
            try {
                mainDispatcher = factory.createDispatcher(factories)
            } catch (e: Throwable) {
                // a failed factory ends here, keeping its cause and the factory's hint
                val hint = factory.hintOnError()
                throw IllegalStateException("Failed to create the Main dispatcher" + (if (hint != null) ". $hint" else ""), e)
            }
        }
        // When no factory is found, mainDispatcher stays null and this error is thrown instead.
        return mainDispatcher
            ?: throw IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'")
    }
}
