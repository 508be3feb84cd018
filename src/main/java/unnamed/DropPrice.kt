package unnamed

/** A drop price ("drop_price": price in cents and currency), as on the drop models. */
typealias DropPrice = com.quarelix.android.zensatix.drop.responses.models.DropProductPrice
