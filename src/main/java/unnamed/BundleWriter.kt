package unnamed

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

// Extension function to log the contents of a Bundle
fun Bundle.logBundle() {
    this.keySet().forEach { key ->
        Logger.FOREST.apply {
            setTagForAll("FirebaseAnalyticsManager")
            // Null values are logged as "null content".
            logVerbose("key: $key : ${this@logBundle.get(key) ?: "null content"}")
        }
    }
}

// Extension function to check and truncate long strings
fun Bundle.truncateStrings(): Bundle {
    this.keySet().forEach { key ->
        val value = getString(key, null)
        // getString returns null for non-string values, so only strings are checked.
        value?.apply {
            // Strings over 100 characters are cut to 99, so 150 becomes 99; exactly 100 is kept.
            if (length > 100) {
                putString(key, this.truncate(99))
            }
        }
    }
    return this
}

// Function to put value into a bundle based on its type
fun Bundle.putValue(key: String?, value: Any) {
    // Int, Long and String are also Serializable, so they must be checked before it; values of
    // unmatched types are not stored.
    when (value) {
        is Int -> putInt(key, value)
        is Long -> putLong(key, value)
        is String -> {
            // Truncate strings to 99 characters
            putString(key, value.truncate(99))
        }

        is Serializable -> putSerializable(key, value)
        is Parcelable -> putParcelable(key, value)
        is Array<*> -> {
            when {
                value.isArrayOf<Parcelable>() -> putParcelableArray(key, value as Array<out Parcelable>)
                value.isArrayOf<String>() -> putStringArray(key, value as Array<out String>)
            }
        }
        is ArrayList<*> -> {
            putParcelableArrayList(key, value as ArrayList<out Parcelable>?)
        }
    }
}
