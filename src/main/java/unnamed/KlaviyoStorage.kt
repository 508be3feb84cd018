/*
 * Stores SDK strings in a private SharedPreferences file and tells the registered listeners about
 * each write or removal. The preferences are looked up through SdkRegistry's application context
 * on every call, so SdkRegistry.config must be set before any use. The only listener added here
 * logs each change at verbose level.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import kotlin.jvm.internal.Lambda

internal object KlaviyoStorage {

  private val listeners = mutableListOf<(key: String, value: String?) -> Unit>()

  init {
    listeners.add(PreferenceLogObserver)
  }

  private fun notifyListeners(key: String, value: String?) {
    listeners.forEach { it.invoke(key, value) }
  }

  fun putString(key: String, value: String) {
    // apply updates the in-memory preferences at once and writes to disk in the background; the
    // listeners then run on the calling thread.
    getPreferences().edit().putString(key, value).apply()
    notifyListeners(key, value)
  }

  fun getString(key: String): String? {
    return getPreferences().getString(key, null)
  }

  fun remove(key: String) {
    getPreferences().edit().remove(key).apply()
    // Listeners see a removal as a null value.
    notifyListeners(key, null)
  }

  private fun getPreferences(): SharedPreferences {
    return SdkRegistry.config.applicationContext.getSharedPreferences(
      "KlaviyoSDKPreferences",
      Context.MODE_PRIVATE
    )
  }

  private object PreferenceLogObserver : Lambda<Unit>(2),
    Function2<String, String?, Unit> {
    override fun invoke(key: String, value: String?) {
      SdkRegistry.log.verbose("$key=$value")
    }
  }
}
