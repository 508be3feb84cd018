package com.tallatia.editorial.widget

import android.appwidget.AppWidgetManager
import android.widget.RemoteViews
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAppWidgetManager
import org.robolectric.util.ReflectionHelpers

/**
 * Robolectric's widget manager as a device's: an update for an id that no widget is bound to is ignored (Robolectric's
 * own throws on it). Registered for every run in robolectric.properties.
 */
@Implements(AppWidgetManager::class)
class ShadowBoundAppWidgetManager : ShadowAppWidgetManager() {
    @Implementation
    override fun updateAppWidget(appWidgetId: Int, views: RemoteViews) {
        if (ReflectionHelpers.getField<Map<Int, Any>>(this, "widgetInfos").containsKey(appWidgetId)) super.updateAppWidget(appWidgetId, views)
    }
}
