package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.text.TextUtils;

public class CustomTabsClient {
  public final ICustomTabsService service;
  public final ComponentName componentName;

  public CustomTabsClient(ICustomTabsService service, ComponentName componentName, Context context) {
    this.service = service;
    this.componentName = componentName;
  }

  /** Sends a warmup signal to the browser and returns if the call was successful. */
  public boolean warmup(long flags) {
    try {
      // A RemoteException, for example from the browser process dying, is reported as false.
      return service.warmup(flags);
    } catch (RemoteException e) {
      return false;
    }
  }

  /** Create a new session. Returns null on failure. */
  public CustomTabsSession newSession(CustomTabsCallback callback) {
    SessionCallbackStub stub = new SessionCallbackStub(this);

    try {
      // A session exists only if the service accepts this stub. Both a refusal and a remote
      // failure return null.
      if (!service.newSession(stub)) return null;
    } catch (RemoteException e) {
      return null;
    }
    return new CustomTabsSession(service, stub, componentName, null);
  }

  /**
   * Binds to the Custom Tabs Service through the given connection.
   *
   * Returns true if the Service was bound successfully, false if it failed.
   */
  public static boolean bindCustomTabsService(
      Context context,
      String packageName,
      CustomTabsServiceConnection connection) {
    // The connection gets the application context, so it does not hold on to an Activity.
    connection.setApplicationContext(context.getApplicationContext());
    Intent intent = new Intent("android.support.customtabs.action.CustomTabsService");
    if (!TextUtils.isEmpty(packageName)) intent.setPackage(packageName);
    // BIND_AUTO_CREATE starts the service if needed. BIND_WAIVE_PRIORITY stops the browser process
    // from being raised to this app's priority.
    return context.bindService(intent, connection, Context.BIND_AUTO_CREATE
        | Context.BIND_WAIVE_PRIORITY);
  }
}
