/*
 * Extends the ICustomTabsCallback stub without overriding any callback methods.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class SessionCallbackStub extends ICustomTabsCallback.Stub {

  public SessionCallbackStub(CustomTabsClient client) {
    new Handler(Looper.getMainLooper());
  }
}
