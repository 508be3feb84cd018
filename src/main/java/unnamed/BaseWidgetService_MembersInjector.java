/*
 * Copies three dependencies from providers held on an AppComponent into a BaseWidgetService.
 * injectMembers must run before the service reads zensatixClient, mobileConfigCacheManager or
 * userConfigHelper.
 */
package unnamed;

import android.app.Service;

import com.tallatia.editorial.widget.BaseWidgetService;

public final class BaseWidgetService_MembersInjector extends AbstractBaseHandler {
    public final AppComponent component;

    public BaseWidgetService_MembersInjector(AppComponent component, Service service) {
        this.component = component;
    }

    @Override
    public void injectMembers(BaseWidgetService instance) {
        // Each field gets the result of its provider's get() at the moment of injection.
        instance.zensatixClient = this.component.zensatixClient.get();
        instance.mobileConfigCacheManager = this.component.mobileConfigCacheManager.get();
        instance.userConfigHelper = this.component.userConfigHelper.get();
    }
}
