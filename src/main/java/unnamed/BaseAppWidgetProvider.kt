/*
 * Builds and refreshes a home-screen widget whose list is filled by BaseWidgetService, with a logo
 * button that opens SplashScreen and a refresh button. A subclass supplies the provider through
 * getWidgetProvider, and that provider's class picks both the widget instances to update and the
 * target of the refresh broadcast. A refresh tap sends ACTION_APPWIDGET_UPDATE back to that
 * provider. onReceive then reloads the list, shows the loading circle and calls onUpdate, which
 * rebuilds each instance and hides the circle. Every rebuild picks the day or night layout from
 * HBUtil.isNighMode.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.app.PendingIntent
import android.view.View
import android.widget.RemoteViews

import com.tallatia.editorial.SplashScreen
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.widget.BaseWidgetService
import com.zensatix.editorial.R

abstract class BaseAppWidgetProvider : AppWidgetProvider() {
    override fun onDisabled(context: Context) {
    }

    override fun onEnabled(context: Context) {

    }

    override fun onReceive(context: Context, intent: Intent) {
        // The base class dispatches the broadcast first, so an update intent reaches onUpdate for
        // the ids in its own extras before the branch below runs.
        super.onReceive(context, intent);
        val appWidgetManager = AppWidgetManager.getInstance(context);
        if (AppWidgetManager.ACTION_APPWIDGET_UPDATE == intent.action) {
            // Collects every placed instance of the subclass's provider, not just the ids carried
            // by the intent.
            val appWidgetIds = appWidgetManager.getAppWidgetIds(
                ComponentName(
                    context,
                    getWidgetProvider().javaClass
                )
            );
            // Makes the list's remote adapter reload its data for all those instances.
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.lv_widget);
            val widgetView =
                RemoteViews(context.packageName, if (HBUtil.isNighMode(context)) R.layout.app_widget_container_night else R.layout.app_widget_container);
            // Shows the loading circle in a bare layout, which replaces the whole widget until
            // onUpdate pushes the full views.
            widgetView.setViewVisibility(R.id.lylib_ui_loading_circle, View.VISIBLE);
            appWidgetManager.updateAppWidget(appWidgetIds, widgetView);
            onUpdate(context, appWidgetManager, appWidgetIds);
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        for (appWidgetId in appWidgetIds) {
            val widgetView =
                RemoteViews(context.packageName, if (HBUtil.isNighMode(context)) R.layout.app_widget_container_night else R.layout.app_widget_container);

            val intent = Intent(context, BaseWidgetService::class.java);
            // Each instance's service intent carries the full id array, not only its own id.
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
            // Copying the intent into its data URI makes intents with different extras compare as
            // different, since intent equality ignores extras.
            intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME));

            widgetView.setRemoteAdapter(R.id.lv_widget, intent);

            widgetView.setEmptyView(R.id.lv_widget, R.id.lylib_ui_loading_circle);

            val itemClickIntent = Intent(context, SplashScreen::class.java);
            // Using the widget id as the request code gives each instance its own template, and
            // FLAG_UPDATE_CURRENT swaps in the new extras.
            itemClickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            val itemClickPendingIntent = PendingIntent.getActivity(
                context,
                appWidgetId,
                itemClickIntent,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            );
            // Item clicks in the list fill in this template, which opens SplashScreen; only a mutable
            // template takes a row's fill-in, and its mutability keeps it apart from the immutable
            // intents below and the small widget's.
            widgetView.setPendingIntentTemplate(R.id.lv_widget, itemClickPendingIntent);

            val appLaunchIntent = Intent(context, SplashScreen::class.java);
            appLaunchIntent.putExtra("widget_app_launch", true);
            // Request code 1 keeps it apart from the small widget's title intent (request code 0).
            val goAppPendingIntent = PendingIntent.getActivity(
                context, 1, appLaunchIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            );
            widgetView.setOnClickPendingIntent(
                R.id.widget_logo_btn,
                goAppPendingIntent
            );

            val refreshIntent = Intent(context, getWidgetProvider().javaClass);
            refreshIntent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE;
            refreshIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
            refreshIntent.data =
                Uri.parse(refreshIntent.toUri(Intent.URI_INTENT_SCHEME));
            // Request code 1 matches the logo intent's, but a broadcast PendingIntent and an
            // activity PendingIntent are told apart by their type.
            val refreshPendingIntent = PendingIntent.getBroadcast(
                context,
                1,
                refreshIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            );
            widgetView.setOnClickPendingIntent(R.id.widget_refresh_btn, refreshPendingIntent);

            // Hides the loader once the adapter is bound; as the list's empty view, the circle can
            // still appear while the list has no rows.
            widgetView.setViewVisibility(R.id.lylib_ui_loading_circle, View.GONE);
            appWidgetManager.updateAppWidget(appWidgetId, widgetView);
        }
    }

    abstract fun getWidgetProvider(): AppWidgetProvider
}
