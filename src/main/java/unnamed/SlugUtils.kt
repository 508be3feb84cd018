package unnamed

import android.net.Uri
import android.os.Bundle
import android.view.View
import com.zensatix.sdk.Util.PrettyTime
import java.text.ParseException
import java.util.Locale

/** Slugs for list names and logging keys, and string arguments of a fragment. */
object SlugUtils {

    /** Lower case, with each run of characters other than letters and digits made one "_". */
    @JvmStatic
    fun normalize(text: String): String =
        text.lowercase(Locale.ROOT).replace(Regex("[^a-z0-9]+"), "_").trim('_')

    @JvmStatic
    fun slugify(text: String): String = normalize(text)

    /** How long ago [date] (as the API gives it, e.g. 2024-11-20T09:30:00+0000) was; "" when unreadable. */
    @JvmStatic
    fun formatDate(date: String): String =
        try { PrettyTime.getMoment("yyyy-MM-dd'T'HH:mm:ssZ", date) } catch (e: ParseException) { "" }

    /** The language of the content region chosen in [prefs]. */
    @JvmStatic
    fun languageFor(prefs: AuthPreferences): Language = Language.fromKey(prefs.getContentRegion())

    /** The string argument [key], or "" when there is none. */
    @JvmStatic
    fun getStringArg(arguments: Bundle?, key: String): String = arguments?.getString(key) ?: ""

    /** A URL query string of [params], e.g. "?s=air%20max" for ("s", "air max"). */
    @JvmStatic
    fun listOf(vararg params: Pair<String, String>): String =
        params.joinToString("&", "?") { it.first + "=" + Uri.encode(it.second) }

    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }
}
