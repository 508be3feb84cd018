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

  public ContentHelper(ZensatixClient zensatixClient, MobileConfigCache mobileConfigCache,
      AuthPreferences userConfigHelper) {
    this.zensatixClient = zensatixClient;
    this.mobileConfigCache = mobileConfigCache;
    this.userConfigHelper = userConfigHelper;
  }
}
