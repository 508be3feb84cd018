package unnamed;

/**
 * The navigator that the app's graph builds, bound to that graph.
 */
public final class AppNavigator implements Navigator2 {
  public final AppComponent appComponent;

  public AppNavigator(AppComponent appComponent, Object unused) {
    this.appComponent = appComponent;
  }
}
