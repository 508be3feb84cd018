/*
 * Keeps at most one pending profile update and applies it to the ProfileStore taken from the
 * Registry. Loading the object registers DefaultProfileProvider as the store factory if no store
 * or factory exists yet. reset cancels the timer, flushes, then clears stored profile fields and
 * the push token.
 */
package unnamed

import com.klaviyo.core.InvalidRegistration
import com.klaviyo.core.MissingConfig
import com.klaviyo.core.MissingRegistration
import kotlin.reflect.KClass

object ProfileManager {
    // Registers the default profile store unless one is already registered.
    init {
        val nc = ProfileStore::class
        if (!Registry.factories.containsKey(nc) && !Registry.instances.containsKey(nc)) {
            Registry.instances.remove(ProfileStore::class)
            Registry.factories[ProfileStore::class] = DefaultProfileProvider
        }
    }

    var pendingUpdate: ProfileUpdate? = null
    var flushTimer: ProfileTimer? = null

    /**
     * Returns null when nothing is pending, otherwise Unit after applying the update and clearing
     * it.
     */
    fun flushPendingUpdate(): Unit? {
        return pendingUpdate?.let { pendingUpdate ->

            Registry.logger.debug("Flushing profile update")

            val key: KClass<*> = ProfileStore::class
            // Uses a cached instance first. If there is none, it calls the factory and caches the
            // result. A result of the wrong type throws InvalidRegistration, and no result throws
            // MissingRegistration.
            var profileStore: Any? = Registry.instances[key]
            if (profileStore !is ProfileStore) {
                profileStore = Registry.factories[key]?.invoke()
                if (profileStore !is ProfileStore) {
                    if (profileStore != null) {
                        throw InvalidRegistration(key)
                    }
                    if (key == Config::class) {
                        throw MissingConfig()
                    }
                    throw MissingRegistration(key)
                }
                Registry.instances[key] = profileStore
            }

            profileStore.update(pendingUpdate)

            ProfileManager.pendingUpdate = null
            Unit
        }
    }

    fun reset() {
        flushTimer?.cancel()
        // Flushes before clearing, so a queued update reaches the store before the profile fields
        // are wiped.
        flushPendingUpdate()
        Registry.logger.debug("Resetting profile")
        // Each field is cleared both in persisted storage and in its in-memory copy, keeping the
        // two in step.
        ProfileStorage.persist(ProfileKey.Email.key, "")
        ProfileStorage.email = ""
        ProfileStorage.persist(ProfileKey.FirstName.key, "")
        ProfileStorage.firstName = ""
        ProfileStorage.persist(ProfileKey.PhoneNumber.key, "")
        ProfileStorage.phoneNumber = ""
        ProfileStorage.persist(ProfileKey.LastName.key, "")
        ProfileStorage.lastName = ""
        KlaviyoStorage.instance.remove(TokenType.PushToken.key)
    }
}
