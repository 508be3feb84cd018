package unnamed

/** The drop list models live with the other drop models; this name is the one DropInterface imports. */
typealias DropsResponse = com.quarelix.android.zensatix.drop.responses.models.DropsResponse
