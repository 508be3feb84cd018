package unnamed

/** A drop in a list, as in DropsResponse. */
typealias DropItem = com.quarelix.android.zensatix.drop.responses.models.DropData
