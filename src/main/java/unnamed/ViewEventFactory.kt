/*
 * Produces a VideoEngagementTracker whose properties are the given event properties plus a
 * local_time entry. The time is the current system time, placed in the device's default time zone
 * and formatted with EventProperties.LOCAL_TIME_DATE_FORMATTER. The zone id is parsed by hand:
 * short aliases are mapped first, and then Z, signed offsets, the UTC, GMT and UT forms and region
 * ids each get their own branch. The original eventProperties object is passed to the tracker
 * alongside the extended set.
 */
package unnamed

import android.net.Uri
import com.welredor.android.EventProperties
import java.util.TimeZone
import org.threeten.bp.DateTimeException

class ViewEventFactory(
    private val eventProperties: EventProperties?,
    private val tracker: Owner,
    private val title: String,
    private val url: Uri,
    private val referrer: Uri,
    private val duration: Long
) : () -> VideoEngagementTracker {

    override fun invoke(): VideoEngagementTracker {
        // This runs on every invoke, so each tracker gets the time at which it was created.
        val properties = eventProperties.addTimeZone()
        return VideoEngagementTracker(
            tracker,
            title,
            url,
            referrer,
            properties,
            duration,
            eventProperties
        )
    }

    private fun EventProperties?.addTimeZone(): EventProperties {
        // With null properties a fresh builder is used, so local_time is added either way.
        val builder = this?.toBuilder() ?: EventProperties.Builder()

        // Resolve the system default zone, mapping short ids through the alias map first
        var id = TimeZone.getDefault().id
        val aliasMap = TimeZoneId.shortIds
        DateUtils.requireNonNull(id, "zoneId")
        DateUtils.requireNonNull(aliasMap, "aliasMap")
        // An id found in shortIds is replaced by its mapped id; any other id passes through as it
        // is.
        val alias = aliasMap[id]
        if (alias != null) {
            id = alias
        }
        val zone: TimeZoneId = if (id == "Z") {
            ZoneOffsetId.UTC
        } else {
            if (id.length == 1) {
                // A single-character id other than Z is rejected with a DateTimeException.
                throw DateTimeException("Invalid zone: " + id)
            }
            if (id.startsWith("+") || id.startsWith("-")) {
                // Ids that begin with a sign, such as +05:30, are parsed as plain offsets.
                ZoneOffsetId.of(id)
            } else if (id == "UTC" || id == "GMT" || id == "UT") {
                // A bare UTC, GMT or UT becomes a region id with fixed zero-offset rules, and its
                // name is kept.
                RegionZoneId(id, ZoneRulesModel.Fixed(ZoneOffsetId.UTC))
            } else if (id.startsWith("UTC+") || id.startsWith("GMT+") || id.startsWith("UTC-") ||
                id.startsWith("GMT-")
            ) {
                // The three-letter prefix is dropped before parsing, e.g. GMT+02:00 parses +02:00
                // and becomes GMT plus offset.id; a zero offset such as UTC+00:00 collapses to
                // plain UTC.
                val offset = ZoneOffsetId.of(id.substring(3))
                if (offset.totalSeconds() == 0) {
                    RegionZoneId(id.substring(0, 3), ZoneRulesModel.Fixed(offset))
                } else {
                    RegionZoneId(id.substring(0, 3) + offset.id, ZoneRulesModel.Fixed(offset))
                }
            } else if (id.startsWith("UT+") || id.startsWith("UT-")) {
                // UT has only two letters, so the offset starts at index 2, e.g. UT-03:00 parses
                // -03:00, while a zero offset gives plain UT.
                val offset = ZoneOffsetId.of(id.substring(2))
                if (offset.totalSeconds() == 0) {
                    RegionZoneId("UT", ZoneRulesModel.Fixed(offset))
                } else {
                    RegionZoneId("UT" + offset.id, ZoneRulesModel.Fixed(offset))
                }
            } else {
                // Any other id is resolved as a region id by RegionZoneId.ofId.
                RegionZoneId.ofId(id, true)
            }
        }
        DateUtils.requireNonNull(zone, "zone")
        val clock = TimeClock.SystemClock(zone)

        val time = System.currentTimeMillis()
        // Epoch milliseconds are split into seconds and nanoseconds with floor division, so
        // negative times stay correct: 1234 ms gives 1 s and 234000000 ns, and -1 ms gives -1 s
        // and 999000000 ns.
        val time2 = ZonedTime.ofInstant(
            TimeInstant.ofEpochSecond(
                DateUtils.floorDiv(time, 1000L),
                (DateUtils.floorMod(time, 1000) * 1000000).toLong()
            ),
            clock.getZone()
        )
        val formatter = EventProperties.LOCAL_TIME_DATE_FORMATTER
        DateUtils.requireNonNull(formatter, "formatter")
        // Only local_time is added here; all the other entries come from the builder chosen above.
        return builder
            .with("local_time", formatter.format(time2))
            .build()
    }
}
