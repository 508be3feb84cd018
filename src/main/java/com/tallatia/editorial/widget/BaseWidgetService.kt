/*
 * Supplies the list factory for an app widget. Dependencies are injected into the service's fields
 * in onCreate. Each onGetViewFactory call then passes them into a new WidgetListFactory, together
 * with the application context and the request intent.
 */
package com.tallatia.editorial.widget

import android.content.Intent
import android.widget.RemoteViewsService
import com.zensatix.sdk.clients.ZensatixClient
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.AuthPreferences
import unnamed.BaseApplication
import unnamed.BaseWidgetService_MembersInjector
import unnamed.MobileConfigCache
import unnamed.WidgetListFactory

@AndroidEntryPoint
class BaseWidgetService : RemoteViewsService() {

    @Inject
    lateinit var zensatixClient: ZensatixClient
    @Inject
    lateinit var userConfigHelper: AuthPreferences
    @Inject
    lateinit var mobileConfigCacheManager: MobileConfigCache

    override fun onCreate() {
        // Injection runs before super.onCreate(), so the lateinit fields are set before any
        // factory is built. Reading one of them earlier throws.
        BaseWidgetService_MembersInjector((application as BaseApplication).component, this).injectMembers(this)
        super.onCreate()
        onGetViewFactory(Intent())
    }

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        return WidgetListFactory(
            applicationContext,
            intent,
            zensatixClient,
            mobileConfigCacheManager,
            userConfigHelper
        )
    }
}
