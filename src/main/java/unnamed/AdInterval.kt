package unnamed

/**
 * Feature switches of this app build, read by the screens.
 */
object AdInterval {
    /** Search sends the user's token and keeps suggestion headers as written; off in this build. */
    @JvmField
    var enabled = false

    /**
     * How many articles a list shows between two ad slots; with ads off the count is never reached,
     * so no slot is added.
     */
    /** The personalised feed: the settings page offers its region and personalise entries; on in this build. */
    @JvmField
    var yourfeedEnabled = true

    /** The category list's rows in plain text rather than bold capitals; off in this build. */
    @JvmField
    var isPlainStyle = false

    @JvmStatic
    fun getInterval(adsEnabled: Boolean): Int = if (adsEnabled) 5 else -1
}
