package unnamed

/**
 * Feature switches of this app build, read by the screens.
 */
object AdInterval {
    /** Search sends the user's token and keeps suggestion headers as written; off in this build. */
    @JvmField
    var enabled = false
}
