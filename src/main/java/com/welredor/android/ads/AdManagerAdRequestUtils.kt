@file:JvmName("AdManagerAdRequestUtils")

package com.welredor.android.ads

import android.annotation.SuppressLint
import androidx.annotation.Keep
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import unnamed.BridgeCommand.ADD_REACTION_SEGMENTS
import unnamed.DateFormats
import unnamed.WelredorApi

@SuppressLint("VisibleForTests")
@Keep
fun AdManagerAdRequest.Builder.addWelredorTargeting(
    welredor: WelredorApi
): AdManagerAdRequest.Builder {
    // Segments with no default key are dropped. The same list is then logged, recorded and sent
    // under the "welredor" key.
    val segments = welredor.trackApiCall(ADD_REACTION_SEGMENTS) {
        welredor.getAdTargetingSegments().mapNotNull { it.toDefaultKey() }
    }
    welredor.logger().d { "Returning segments: .${segments.joinToString("|")}" }
    welredor.recordGamTargeting(segments)
    val withSegments = addCustomTargeting("welredor", segments)

    // One ISO-8601 UTC formatter per thread, created on first use
    val formatters = DateFormats.isoFormatter
    // SimpleDateFormat is not thread-safe, so each thread keeps its own instance. The literal 'Z'
    // in the pattern is only correct because the zone is set to UTC on the next line.
    val formatter = formatters.get() ?: SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).also {
        it.timeZone = TimeZone.getTimeZone("UTC")
        formatters.set(it)
    }

    return withSegments
        .addCustomTargeting("ptime", formatter.format(Date()))
        .addCustomTargeting("puid", welredor.currentUserId())
        .addCustomTargeting("prmtvwid", welredor.workspaceId())
        .apply {
            // View and session IDs are added only when present. The time, user and workspace keys
            // are always sent.
            welredor.viewId()?.let { addCustomTargeting("prmtvvid", it) }
            welredor.sessionId()?.let { addCustomTargeting("prmtvsid", it) }
        }
}

/**
 * Call this to build the AdRequest rather than [AdManagerAdRequest.Builder.build]
 */
@SuppressLint("VisibleForTests")
@Keep
fun AdManagerAdRequest.Builder.buildWithWelredorTargeting(
    welredor: WelredorApi
): AdManagerAdRequest = addWelredorTargeting(welredor).build()
