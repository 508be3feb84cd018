/*
 * Stores the AppComponent passed in; the public service field starts out null.
 */
package unnamed;

import android.app.Service;

public final class ServiceHolder implements Navigator2 {
   public Service service;
   public final AppComponent component;

   public ServiceHolder(AppComponent component, ColorUtils colorUtils) {
      this.component = component;
   }
}
