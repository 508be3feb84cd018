package unnamed

import java.io.Serializable

/**
 * A member tier's qualifying or renewal threshold; the app reads none of its fields yet.
 */
class TierThreshold : Serializable
