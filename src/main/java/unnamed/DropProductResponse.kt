package unnamed

/** The drop list models live with the other drop models; this name is the one DropInterface imports. */
typealias DropProductResponse = com.quarelix.android.zensatix.drop.responses.models.DropProductResponse
