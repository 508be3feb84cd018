package unnamed;

import android.app.Activity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import java.util.Set;

/**
 * Factories of view models by class name.
 */
public final class ViewModelFactories {
  private ViewModelFactories() {}

  /**
   * Builds the view models named in the activity's key set through its bridge; the bridge answers
   * null for those without arguments, and those and any other class go to the delegate.
   */
  public static ViewModelProvider.Factory activityFactory(
      Activity activity, ViewModelProvider.Factory delegate) {
    KeyedFactory keyed = ((ActivityInjectorHost) activity.getApplication()).provideViewModelMap(activity);
    return new ViewModelProvider.Factory() {
      @Override
      public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        ViewModel model = keyed.keySet.contains(modelClass.getName())
            ? keyed.bridge.create(modelClass) : null;
        return model != null ? modelClass.cast(model) : delegate.create(modelClass, extras);
      }
    };
  }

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
