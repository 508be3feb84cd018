package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * Hands the graph's providers the application and its context.
 */
public final class ContextProvider {
  private ContextProvider() {
  }

  public static Context provideContext(ApplicationHolder holder) {
    return holder.application;
  }

  public static Application provideApplication(ApplicationHolder holder) {
    return holder.application;
  }
}
