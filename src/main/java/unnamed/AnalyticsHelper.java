package unnamed;

/**
 * The main screen's analytics helper from the app's graph.
 */
public final class AnalyticsHelper {
}
