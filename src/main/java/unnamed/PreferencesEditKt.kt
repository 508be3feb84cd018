@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/**
 * Copies the current preferences into a new [MutablePreferences], runs [transform] on the copy inside
 * [DataStore.updateData] and returns the preferences that were stored.
 *
 * @param transform Code to run that can modify preferences.
 */
suspend fun DataStore<Preferences>.edit(
    transform: suspend (MutablePreferences) -> Unit
): Preferences {
    return updateData {
        // transform edits a copy, so the current preferences stay unchanged while it runs. The
        // returned value is what updateData stored.
        MutablePreferences(it.asMap().toMutableMap(), false).apply { transform(this) }
    }
}
