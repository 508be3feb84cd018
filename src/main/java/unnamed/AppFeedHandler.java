package unnamed;

/**
 * The feed handler that the app's graph builds, bound to that graph.
 */
public final class AppFeedHandler implements FeedHandler {
  public final AppComponent appComponent;

  public AppFeedHandler(AppComponent appComponent, Object unused) {
    this.appComponent = appComponent;
  }
}
