/*
 * Delegates a string preference to a Getter over the SDK storage, choosing its key once at
 * construction.
 */
package unnamed

internal class ScriptPreference(
    sdk: SdkComponents
) : ContentState<String> {
    private val preference: ContentState<String>

    init {
        // Read only here, so later changes to isStateSyncEnabled never switch between the
        // stateSyncScript and script keys.
        preference = if (sdk.isStateSyncEnabled.value) {
            Getter(
                key = "stateSyncScript",
                store = KeyValueStoreAdapter(sdk.storageFactory.value)
            )
        } else {
            Getter(
                key = "script",
                store = KeyValueStoreAdapter(sdk.storageFactory.value)
            )
        }
    }

    override fun key(): String {
        return preference.key()
    }

    override fun set(value: String) {
        preference.set(value)
    }

    override fun get(): String {
        return preference.get()
    }
}
