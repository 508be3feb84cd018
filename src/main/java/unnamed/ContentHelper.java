package unnamed;

import com.zensatix.sdk.clients.ZensatixClient;

/**
 * The API client, mobile config and session that the screens' content is loaded with, as one
 * object from the app's graph.
 */
public final class ContentHelper {
  public final ZensatixClient zensatixClient;

  public final MobileConfigCache mobileConfigCache;

  public final AuthPreferences userConfigHelper;

  /** Whether sign-in is open in the current region, as load() last found it. */
  public boolean authenticated;

  public ContentHelper(ZensatixClient zensatixClient, MobileConfigCache mobileConfigCache,
      AuthPreferences userConfigHelper) {
    this.zensatixClient = zensatixClient;
    this.mobileConfigCache = mobileConfigCache;
    this.userConfigHelper = userConfigHelper;
  }
}
