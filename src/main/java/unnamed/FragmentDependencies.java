package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Holds the component, navigator and injector handed in at construction.
 */
public final class FragmentDependencies implements FragmentLifecycleObserver {

  public final AppComponent dataSource;
  public final ScreenNavigator navigator;
  public final ActivityMemberInjector eventLogger;
  /**
   * Mutable and null until assigned.
   */
  public Fragment fragment;

  public FragmentDependencies(
      AppComponent dataSource,
      ScreenNavigator navigator,
      ActivityMemberInjector eventLogger,
      Object colorHelper) {
    this.dataSource = dataSource;
    this.navigator = navigator;
    this.eventLogger = eventLogger;
  }
}
