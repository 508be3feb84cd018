package unnamed

import android.os.Bundle
import java.util.Locale

/** Slugs for list names and logging keys, and string arguments of a fragment. */
object SlugUtils {

    /** Lower case, with each run of characters other than letters and digits made one "_". */
    @JvmStatic
    fun normalize(text: String): String =
        text.lowercase(Locale.ROOT).replace(Regex("[^a-z0-9]+"), "_").trim('_')

    @JvmStatic
    fun slugify(text: String): String = normalize(text)

    /** The string argument [key], or "" when there is none. */
    @JvmStatic
    fun getStringArg(arguments: Bundle?, key: String): String = arguments?.getString(key) ?: ""
}
