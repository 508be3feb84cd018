/*
 * Holds one HostAppJsonAdapter built over a default Moshi instance, created on first access.
 */
package unnamed

import com.welredor.android.internal.errorreporting.db.model.HostAppJsonAdapter
import com.squareup.moshi.Moshi

@Suppress("unused")
internal object HostAppAdapters {
    val hostAppJsonAdapter = Moshi.Builder().build().let(::HostAppJsonAdapter)
}
