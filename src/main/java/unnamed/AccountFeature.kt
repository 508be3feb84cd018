package unnamed

/** Whether the app offers accounts (sign-in, bookmarks and comments tied to a user). */
object AccountFeature {
    var isEnabled = true
}
