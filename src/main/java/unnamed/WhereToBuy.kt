package unnamed

import java.io.Serializable

/**
 * A drop's "where_to_buy" block; the app reads none of its stores yet.
 */
class WhereToBuy : Serializable
