/*
 * The kind is fixed at construction. Kind 0 casts input to Uri and may return null; other kinds
 * cast it to String, so input of the wrong type throws at the cast.
 */
package unnamed

import android.net.Uri
import java.io.File

// Kind 0 maps file URIs to files; any other kind parses strings into URIs.
class UriMapper(private val kind: Int) : ws2 {
    override fun a(data: Any?, options: ff3?): Any? {
        when (kind) {
            0 -> {
                val uri = data as Uri
                var isFileUri = true
                // A Uri counts as a file only if d.d is false, its scheme is absent or file,
                // u45.r1 accepts its path and r40.Y of its segments is non-null.
                if (!d.d(uri)) {
                    val scheme = uri.scheme
                    if (scheme == null || scheme == "file") {
                        val path = uri.path
                        if (!u45.r1(path ?: "", '/', false, 2) || r40.Y(uri.pathSegments) == null) {
                            isFileUri = false
                        }
                    } else {
                        isFileUri = false
                    }
                } else {
                    isFileUri = false
                }
                var file: File? = null
                if (isFileUri) {
                    // The scheme is removed so the string given to File carries no scheme prefix.
                    val fileUri = if (uri.scheme != null) uri.buildUpon().scheme(null).build() else uri
                    file = File(fileUri.toString())
                }
                return file
            }
            else -> return Uri.parse(data as String)
        }
    }
}
