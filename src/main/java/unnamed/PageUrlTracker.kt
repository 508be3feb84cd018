package unnamed

/**
 * The addresses the page logging reads: the link the app was entered by, the page now shown (the
 * referrer of the next one) and the last page logged.
 */
object PageUrlTracker {
    var entryUrl = ""
    var currentUrl = ""
    var lastLoggedUrl = ""
}
