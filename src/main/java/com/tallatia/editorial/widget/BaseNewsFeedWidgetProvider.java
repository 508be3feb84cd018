package com.tallatia.editorial.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.tallatia.editorial.R;
import com.tallatia.editorial.SplashScreen;
import com.tallatia.editorial.life.HBUtil;

/**
 * Each subclass returns its own provider from getWidgetProvider, which keeps refresh broadcasts
 * and id lookups scoped to one widget size.
 */
public abstract class BaseNewsFeedWidgetProvider  extends AppWidgetProvider {

    static final String TAG = BaseNewsFeedWidgetProvider.class.getSimpleName();

    public static final String KEY_WIDGET_APP_LAUNCH = "widget_app_launch";
    public static final String KEY_WIDGET_LINK = "widget_link";
    public static final String KEY_WIDGET_ARTICLE_NAME = "widget_article_name";



    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Without ids there is nothing to update.
        if (appWidgetIds == null) {
            Log.d(TAG, String.format("widget; onUpdate widgetId is null"));
            return;
        }

        // loop all app widget ids
        for (int appWidgetId : appWidgetIds) {
            Log.d(TAG, String.format("widget; appwidgetid= %s", appWidgetId));

            boolean isNightMode = HBUtil.INSTANCE.isNighMode(context);

            Log.d(TAG, String.format("widget; is nightmode= %s", isNightMode));

            RemoteViews rvIndex = new RemoteViews(context.getPackageName(), isNightMode ? R.layout.app_widget_container_night : R.layout.app_widget_container );

            // get the intent that launch adapter service
            Intent intent = new Intent(context, BaseWidgetService.class);
            // set widget ids
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);

            // Intent equality ignores extras. Putting the intent's own URI in its data makes
            // intents with different id sets distinct, so they do not share one adapter binding.
            intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
            // set listview adapter
            rvIndex.setRemoteAdapter(R.id.lv_widget, intent);
            // empty view is a view inside the list view that show when
            // no item can be displayed
            rvIndex.setEmptyView(R.id.lv_widget, com.zensatix.editorial.R.id.lylib_ui_loading_circle);

            // add on click pending intent to listview to open detail page when user click on each item
            Intent itemClickIntent = new Intent(context,SplashScreen.class);
            itemClickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);

            PendingIntent itemPendingIntent = PendingIntent.getActivity(context, appWidgetId,
                    itemClickIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            // this pending intent is a template to add fill in intent
            rvIndex.setPendingIntentTemplate(R.id.lv_widget, itemPendingIntent);

            // create pending intent as launch button when click the top left of widget
            Intent appLaunchIntent = new Intent(context,SplashScreen.class);
            // add a flag so that we can separately handle case when widget logo 'app launch' button is clicked
            appLaunchIntent.putExtra(KEY_WIDGET_APP_LAUNCH, true);
            PendingIntent appLaunchPendingIntent = PendingIntent.getActivity(context,0, appLaunchIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            //add on click pending intent on logo button
            rvIndex.setOnClickPendingIntent(R.id.widget_logo_btn, appLaunchPendingIntent);

            // create pending intent as refresh button when clicked
            // create update intent that will cause  widget refresh
            Intent refreshIntent = new Intent(context, getWidgetProvider().getClass());
            // Refresh reuses the standard update action aimed at this provider, and onReceive
            // handles it. Request code 1 and the URI data keep this intent apart from the activity
            // intents.
            refreshIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            refreshIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
            refreshIntent.setData(Uri.parse(refreshIntent.toUri(Intent.URI_INTENT_SCHEME)));
            // wrap up update intent in pending intent
            PendingIntent refreshPendingIntent = PendingIntent.getBroadcast(context, 1,
                    refreshIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            // add on click to widget refresh button
            rvIndex.setOnClickPendingIntent(R.id.widget_refresh_btn, refreshPendingIntent);

            // hide loading circle
            rvIndex.setViewVisibility(com.zensatix.editorial.R.id.lylib_ui_loading_circle, View.GONE);

            // tell the appwidget manager to update the view
            appWidgetManager.updateAppWidget(appWidgetId, rvIndex);
        }
    }

    @Override
    public void onEnabled(Context context) {
        // Enter relevant functionality for when the first widget is created
    }

    @Override
    public void onDisabled(Context context) {
        // Enter relevant functionality for when the last widget is disabled
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        super.onReceive(context, intent);

        AppWidgetManager mgr = AppWidgetManager.getInstance(context);

        // Runs for both system updates and the refresh button. The spinner is shown on every
        // instance first, and onUpdate then rebuilds the views and hides it.
        if (intent.getAction().equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
            ComponentName cn = new ComponentName(context, getWidgetProvider().getClass());
            int[] appWidgetIds = mgr.getAppWidgetIds(cn);
            // notify adapter to modify item
            mgr.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.lv_widget);

            // show loading circle view each time when refreshing widget
            boolean isNightMode = HBUtil.INSTANCE.isNighMode(context);
            Log.d(TAG, String.format("onreceive; is night mode= %s", isNightMode));
            RemoteViews rvIndex = new RemoteViews(context.getPackageName(), isNightMode ? R.layout.app_widget_container_night : R.layout.app_widget_container );

            rvIndex.setViewVisibility(com.zensatix.editorial.R.id.lylib_ui_loading_circle, View.VISIBLE);
            // A full update replaces the widget's views, so onUpdate below has to reattach the
            // adapter and the click handlers.
            mgr.updateAppWidget(appWidgetIds, rvIndex);

            // call update the widget here again, which will fetch new data
            this.onUpdate(context, mgr, appWidgetIds);
        }

    }

    /**
     * get specific app widget provider
     */
    protected abstract AppWidgetProvider getWidgetProvider();

}
