package unnamed;

import java.util.Set;

/**
 * Factories of view models by class name.
 */
public final class ViewModelFactories {
  private ViewModelFactories() {}

  /**
   * The names of the view model classes the graph builds, with the bridge that builds them.
   */
  public static final class KeyedFactory {
    public final Set<String> keySet;

    public final BridgeComponent bridge;

    public KeyedFactory(Set<String> keySet, BridgeComponent bridge) {
      this.keySet = keySet;
      this.bridge = bridge;
    }
  }
}
