/*
 * Keeps an alias identity and any error for a tag, and forwards each change to the attached
 * AliasService. When no service is attached, the state and the last error are held, then replayed
 * when register is called. The identity moves between Unset, Cleared and Set, and only Set exposes
 * a value.
 */
package unnamed

abstract class AliasHolder(val tag: String) {
    sealed class Identity {
        object Unset : Identity()
        object Cleared : Identity()
        data class Set(val identity: String) : Identity()
    }

    private var service: AliasService? = null
    private var identityState: Identity = Identity.Unset
    /**
     * Only the latest error is held, because a later reportError replaces it until a service takes
     * it.
     */
    private var pendingError: Throwable? = null
    val identity: String?
        get() = (identityState as? Identity.Set)?.identity

    fun clearAlias() {
        identityState = Identity.Cleared
        service?.let {
            it.onClear(tag)
        }
    }

    fun hasIdentity() = identityState is Identity.Set

    fun register(aliasService: AliasService?) {
        service = aliasService
        aliasService?.let {
            // An error reported before a service was attached is delivered now.
            pendingError?.let { error ->
                it.onError(tag, error)
                pendingError = null
            }
            // Only the current state is replayed, so Unset sends nothing to the new service.
            when (val identity = identityState) {
                is Identity.Set -> it.onAlias(tag, identity.identity)
                Identity.Cleared -> it.onClear(tag)
                Identity.Unset -> Unit
            }
        }
    }

    fun reportError(throwable: Throwable) {
        when (val service = service) {
            null -> pendingError = throwable
            else -> service.onError(tag, throwable)
        }
    }

    fun setAlias(identity: String) {
        this.identityState = Identity.Set(identity)
        service?.let {
            it.onAlias(tag, identity)
        }
    }

    interface AliasService {
        fun onError(tag: String, throwable: Throwable)
        fun onClear(tag: String)
        fun onAlias(tag: String, identity: String)
    }
}
