package unnamed;

/**
 * What the app's graph hands out from createFeedHandler().
 */
public interface FeedHandler {
}
