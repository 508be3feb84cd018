/*
 * Adapts the repository held by Dependencies to PlatformKeyValueStore, forwarding every read and
 * write directly.
 */
package unnamed

class KeyValueStoreAdapter(private val delegate: Dependencies) : PlatformKeyValueStore {

    override fun get(key: String): Any? {
        return delegate.repository.get(key)
    }

    override fun put(key: String, value: Any?) {
        // A non-null value that is not a String throws ClassCastException here, before anything is
        // stored.
        val regid = value as String?
        delegate.repository.put(key, regid)
    }

    override fun getString(key: String): String? {
        return delegate.repository.get(key)
    }

}
