/*
 * Runs four cached methods in a chain to build a request, and guards every entry point with
 * CrashShield. The companion holds one shared instance and a flag. Both accessors return null once
 * CrashShield marks the class as crashing, or when reading throws. newRequest feeds each call's
 * result into the next and stops with null as soon as any step returns null.
 */
package unnamed

import java.lang.reflect.Method
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds a reflected service class, a builder class and the methods used to build a request from them.
 */
class ReflectionCache(
    @JvmField
    val serviceClass: Class<*>,
    @JvmField
    val builderClass: Class<*>,
    @JvmField
    val getInstanceMethod: Method,
    @JvmField
    val setIdMethod: Method,
    @JvmField
    val createMethod: Method,
    @JvmField
    val buildMethod: Method
) {
    companion object {
        @JvmField
        val NULL_INSTANCE: ReflectionCache? = null
        @JvmField
        var instance: ReflectionCache? = null
        /**
         * Starts false, and getInitializedFlag returns this same object, so every reader sees the
         * value set on it.
         */
        @JvmField
        val isInitialized = AtomicBoolean(false)

        @JvmStatic
        fun getInitializedFlag(): AtomicBoolean? {
            if (CrashShield.isObjectCrashing(ReflectionCache::class.java)) {
                return null
            }
            return try {
                isInitialized
            } catch (e: Throwable) {
                CrashShield.handleThrowable(e, ReflectionCache::class.java)
                null
            }
        }

        @JvmStatic
        val currentCache: ReflectionCache?
            get() {
                // Once the class is marked as crashing, null is returned without reading the
                // field.
                if (CrashShield.isObjectCrashing(ReflectionCache::class.java)) {
                    return null
                }
                return try {
                    instance
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(e, ReflectionCache::class.java)
                    null
                }
            }
    }

    fun newRequest(idToken: String?, scopes: List<String?>?): Any? {
        // Null is returned when this instance is marked as crashing, when a step yields null, or
        // when a throwable is caught and reported.
        if (CrashShield.isObjectCrashing(this)) {
            return null
        }
        return try {
            // Each result is the third argument of the next call, so the order getInstance, setId,
            // create, build cannot change.
            val service = ReflectionHelper.invokeMethodQuietly(serviceClass, getInstanceMethod, null) ?: return null
            val builder = ReflectionHelper.invokeMethodQuietly(builderClass, setIdMethod, service, idToken) ?: return null
            val createRequestResult =
                ReflectionHelper.invokeMethodQuietly(builderClass, createMethod, builder, scopes) ?: return null
            ReflectionHelper.invokeMethodQuietly(builderClass, buildMethod, createRequestResult)
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, this)
            null
        }
    }
}
