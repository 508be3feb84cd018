package unnamed

/**
 * The analytics libraries that LoggingManager can send to.
 */
enum class LoggingLibraryType {
    FIREBASE_ANALYTICS,
    CLARITY
}
