/*
 * Receives start, progress, retry and completion events for work identified by a BookmarkToken.
 */
package unnamed;

public interface ProgressListener {

    void onStart(BookmarkToken token);

    void onProgress(BookmarkToken token, int processed, int total);

    void onComplete(BookmarkToken token);

    void onRetry(BookmarkToken token, int retryCount, int retryCountLimit);

}
