package com.quarelix.android.common

import android.os.Bundle

/**
 * Reads a string from the bundle and returns either the non-null string, or a default value
 * @receiver Bundle
 * @param key String
 * @return String Either object found in the bundle, or defaults to an empty string.
 */
fun Bundle?.getNonNullString(key: String?): String {
    var ret = ""
    if (this != null) {
        if (key != null && key.isNotEmpty()) {
            // A null bundle, a null or empty key, a missing key or a null value all yield "".
            ret = this.getString(key) ?: ""
        }
    }
    return ret
}


/**
 * Trims provided text to 100 characters long and returns it.
 * @receiver String
 * @return String Either 100 characters long text, or what entire text we could find.
 */
fun String?.trim100(): String {
    if (this == null || this.isEmpty()) {
        return ""
    }
    // Length counts UTF-16 chars. A 150-char string keeps indices 0 to 99.
    return if (this.length > 100) {
        this.substring(0, 100)
    } else {
        this
    }
}
