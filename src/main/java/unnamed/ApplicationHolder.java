package unnamed;

import android.app.Application;

/**
 * The application, as the graph's providers receive it.
 */
public final class ApplicationHolder {
  public final Application application;

  public ApplicationHolder(Application application) {
    this.application = application;
  }
}
