/*
 * Supplies the rows of the news-feed home-screen widgets. The constructor picks the region and the
 * API client for the current flavour and starts updateWidget, which fetches the mobile config,
 * caches it and saves its post HTML template. getWidgetList then requests a resource-defined
 * number of posts from the region's widget URL. The posts callback swaps in the new list and
 * notifies every medium and large widget list, after which the host calls getCount and getViewAt
 * to build rows from that list. Config failures and transport failures of the post fetch are
 * retried after 5000 ms on the main looper.
 */
package com.tallatia.editorial.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import androidx.core.content.ContextCompat;

import com.quarelix.android.zensatix.regions.RegionOption;
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager;
import com.quarelix.android.zensatix.utils.UserConfigHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.crashlytics.android.Crashlytics;
import com.tallatia.editorial.AppConfig;
import com.tallatia.editorial.R;
import com.tallatia.editorial.life.HBUtil;
import com.tallatia.editorial.widget.large.LargeNewsFeedWidgetProvider;
import com.tallatia.editorial.widget.medium.MediumNewsFeedWidgetProvider;
import com.zensatix.sdk.api.model.hbeditorial.ArticleData;
import com.zensatix.sdk.api.model.hbeditorial.Foundation;
import com.zensatix.sdk.api.model.hbeditorial.HBMobileConfig;
import com.zensatix.sdk.api.model.hbeditorial.PostsResponse;
import com.zensatix.sdk.clients.HypebaeClient;
import com.zensatix.sdk.clients.ZensatixClient;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

import org.ocpsoft.prettytime.Duration;
import org.ocpsoft.prettytime.PrettyTime;
import org.ocpsoft.prettytime.units.JustNow;
import org.ocpsoft.prettytime.units.Minute;
import org.ocpsoft.prettytime.units.Second;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseNewsFeedWidgetFactory implements RemoteViewsService.RemoteViewsFactory {
    Context mContext;
    /**
     * Set in onCreate; getViewAt relies on onCreate having run first.
     */
    RequestManager request;

    /**
     * volatile, so the thread running getViewAt sees the list reference assigned in the posts
     * callback.
     */
    private volatile ArrayList<ArticleData> widgetList = new ArrayList<>();
    /**
     * Taken from the user's content-region setting once, in the constructor; it selects both the
     * mobile config and the locale for older dates.
     */
    RegionOption selectedRegion;

    /**
     * Null until a config for selectedRegion is found; while it is null, updateWidget fetches the
     * config instead of loading posts.
     */
    HBMobileConfig mobileConfig;
    MobileConfigCacheManager mobileConfigCacheManager;
    UserConfigHelper userConfigHelper;

    ZensatixClient zensatixClient;
    HypebaeClient hypebaeClientV2;

    int mAppWidgetId;
    /**
     * Category label colour, shared by all rows; getViewAt overwrites it for each row before
     * reading it.
     */
    int theme_color;



    static String TAG = BaseNewsFeedWidgetFactory.class.getSimpleName();

    public BaseNewsFeedWidgetFactory(Context context, Intent intent) {
        mContext = context;

        // init vars
        mobileConfigCacheManager = MobileConfigCacheManager.with(mContext);
        userConfigHelper = UserConfigHelper.with(mContext);
        selectedRegion = RegionOption.withKey(userConfigHelper.getContentRegion());

        // Only the client for the flavour chosen by AppConfig.isZensatix() is created. Later code
        // picks the client by the same check, so the other client field is never used.
        if ( AppConfig.isZensatix() ) {
            if ( zensatixClient == null ) {
                zensatixClient = ZensatixClient.getInstance(mContext);
            }
            // Without an authenticated user no session is set on the client.
            if ( userConfigHelper.isAuthenticated()) {
                zensatixClient.setAuthenticationSession(userConfigHelper.getAuthenticationSession());
            }
        }
        else {
           if ( hypebaeClientV2 == null ) {
               hypebaeClientV2 = HypebaeClient.getInstance(mContext);
           }
        }

        // Falls back to INVALID_APPWIDGET_ID when the intent carries no widget id.
        mAppWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        try{
            if ( AppConfig.isZensatix()) {
                theme_color = ContextCompat.getColor(mContext, R.color.categoryLinkColor);
            }
            else {
                theme_color= ContextCompat.getColor(mContext, R.color.hypebae_primary_pref);
            }
        }catch(Exception exception){
            // A missing colour resource is logged and leaves theme_color at its previous value, 0
            // on first construction.
            Crashlytics.logException(exception);
        }

        // Loading starts here, before the host calls onCreate; rows appear once the posts callback
        // notifies the widgets.
        updateWidget();
    }

    @Override
    public void onCreate() {

        request =  Glide.with(mContext);
    }

    @Override
    public void onDataSetChanged() {
        // Only the colour is refreshed here; the post list is replaced by the fetch chain, not by
        // this method.
        try{
            if ( AppConfig.isZensatix()) {
                theme_color = ContextCompat.getColor(mContext, R.color.categoryLinkColor);
            }
            else {
                theme_color = ContextCompat.getColor(mContext, R.color.hypebae_primary_pref);
            }
        }catch(Exception exception){
            Crashlytics.logException(exception);
        }
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public int getCount() {
        // Zero until the first posts response arrives, so the widget list starts empty.
        return widgetList.size();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        // Read the field once so that this row is built from a single list.
        ArrayList<ArticleData> widgetList = this.widgetList;

        // Positions outside the current list return null; for a list of 5, position 5 gets null.
        if (widgetList.size() > 0 && widgetList.size() > position) {
            boolean isNightMode = HBUtil.INSTANCE.isNighMode(mContext);
            RemoteViews rvToAdd = new RemoteViews(mContext.getPackageName(), isNightMode ? R.layout.app_widget_item_night : R.layout.app_widget_item );

            String time = getFormattedTime(widgetList.get(position).getDate());
            // A non-empty presentedBy value replaces the category with "Presented by X" and,
            // below, turns the label grey; null or empty falls back to the category and the
            // flavour colour.
            if (widgetList.get(position)._embedded.getPresentedBy() != null && !widgetList.get(position)._embedded.getPresentedBy().isEmpty()) {
                rvToAdd.setTextViewText(R.id.category_label, String.format("Presented by %s", widgetList.get(position)._embedded.getPresentedBy()));
            } else {
                rvToAdd.setTextViewText(R.id.category_label, widgetList.get(position).getCate());
            }

            if (widgetList.get(position)._embedded.getPresentedBy() != null && !widgetList.get(position)._embedded.getPresentedBy().isEmpty()) {
                theme_color = ContextCompat.getColor(mContext, R.color.zensatix_grey);
            } else {
                if ( AppConfig.isZensatix() ) {
                    theme_color = ContextCompat.getColor(mContext, R.color.categoryLinkColor);
                }
                else {
                    theme_color = ContextCompat.getColor(mContext, R.color.hypebae_primary_pref);
                }
            }
            rvToAdd.setTextColor(R.id.category_label, theme_color);
            rvToAdd.setTextViewText(R.id.article_title_label, widgetList.get(position).getTitle());
            rvToAdd.setTextViewText(R.id.timeStampLabel, time);

            try {
                // Loads the thumbnail synchronously: get() blocks this thread until Glide delivers
                // a centre-cropped bitmap sized to widget_item_icon_size in both dimensions.
                Bitmap thumbnailBitmap = request.asBitmap().load(widgetList.get(position).get_links().getThumbnail())
                        .apply(new RequestOptions().centerCrop())
                        .submit(mContext.getResources().getInteger(R.integer.widget_item_icon_size),
                                mContext.getResources().getInteger(R.integer.widget_item_icon_size))
                        .get();
                rvToAdd.setImageViewBitmap(R.id.thumbnail_image, thumbnailBitmap);
            } catch (InterruptedException | ExecutionException e) {
                // On a load failure the row is still returned, just without the thumbnail.
                Log.e(TAG, "Error occurred when loading image in widget", e);
            }

            // Using the self link as the data URI makes each row's fill-in intent distinct; the
            // same link and the title also go in as extras for the SplashScreen template intent
            // set by the provider.
            Intent fillInIntent = new Intent();
            fillInIntent.setData(Uri.parse(widgetList.get(position).get_links().getSelf()));
            fillInIntent.putExtra(BaseNewsFeedWidgetProvider.KEY_WIDGET_LINK, widgetList.get(position).get_links().getSelf());
            fillInIntent.putExtra(BaseNewsFeedWidgetProvider.KEY_WIDGET_ARTICLE_NAME, widgetList.get(position).getTitle());

            // Only the title label carries the fill-in intent, so only taps on it open the
            // article.
            rvToAdd.setOnClickFillInIntent(R.id.article_title_label, fillInIntent);
            return rvToAdd;

        } else {
            return null;
        }
    }

    @Override
    public RemoteViews getLoadingView() {
        // Null lets the host show its default loading view.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        // getViewAt uses two row layouts, the day one and the night one.
        return 2;
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so position 3 gets id 3 whichever article sits there.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    protected void updateWidget() {
        // Handles the config fetch: a usable response is cached and followed by the post fetch,
        // while an HTTP error or empty body schedules another config attempt.
        Callback<Foundation> mobileConfigCallback = new Callback<Foundation>() {
            @Override
            public void onResponse(Call<Foundation> call, Response<Foundation> response) {
                String blogUrl;
                if ( AppConfig.isZensatix()) {
                    // blogUrl holds the client's getAPI_VERSION value, which is stored below under
                    // saved_api_version.
                    blogUrl = zensatixClient.getAPI_VERSION();
                }
                else {
                    blogUrl = hypebaeClientV2.getAPI_VERSION();
                }

                if ( response.isSuccessful() && response.body() != null) {
                    mobileConfigCacheManager.updateMobileConfigSet(response.body());

                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
                    SharedPreferences.Editor editor = preferences.edit();

                    if ( AppConfig.isZensatix()) {
                        // The post HTML template is stored in default shared preferences under the
                        // key the client reports from getTEMPLATE_FILE_HTML.
                        editor.putString(zensatixClient.getTEMPLATE_FILE_HTML(), response.body().getGlobalChannel().getPostHtmlTemplate());
                        editor.putString("saved_api_version", blogUrl);
                    }
                    else {
                        editor.putString(hypebaeClientV2.getTEMPLATE_FILE_HTML(), response.body().getGlobalChannel().getPostHtmlTemplate());
                        editor.putString("saved_api_version", blogUrl);
                    }


                    // apply() writes in the background, so this callback does not wait for the
                    // disk write.
                    editor.apply();

                    // If the config set has no entry for the region this gives null, and
                    // getWidgetList then retries through updateWidget.
                    mobileConfig = mobileConfigCacheManager.getMobileConfigSet().getMobileConfigByRegion(selectedRegion);
                    getWidgetList();
                }
                else {
                    retryLoadMobileConfig();
                }
            }

            @Override
            public void onFailure(Call<Foundation> call, Throwable t) {
                // On a transport failure, an already cached config set is enough to go on. If
                // it has no config for the selected region, getWidgetList calls updateWidget again.
                if ( mobileConfigCacheManager.getMobileConfigSet() == null ) {
                    retryLoadMobileConfig();
                }
                else {
                    mobileConfig = mobileConfigCacheManager.getMobileConfigSet().getMobileConfigByRegion(selectedRegion);
                    getWidgetList();
                }
            }
        };

        // Once a config is held, later calls go straight to the post fetch without contacting the
        // config endpoint.
        if ( mobileConfig == null ) {
            if ( AppConfig.isZensatix() ) {
                zensatixClient.getMobileConfig("https://zensatix.com/", mobileConfigCallback);
            }
            else {
                hypebaeClientV2.getMobileConfig("https://hypebae.com/", mobileConfigCallback);
            }
        }
        else {
            getWidgetList();
        }
    }

    private void retryLoadMobileConfig() {
        // Runs the next attempt 5000 ms later, without blocking the calling thread.
        new Handler(Looper.getMainLooper()).postDelayed(this::updateWidget, 5000);
    }

    private void getWidgetList() {
        // Page size for the post request, read from the widget_list_limit integer resource.
        final int numOfWidgetListItem = mContext.getResources().getInteger(R.integer.widget_list_limit);

        // With no config for the region yet, go back to updateWidget in 5000 ms rather than
        // request posts.
        if ( mobileConfig == null ) {
            retryLoadMobileConfig();
        } else {
            if ( AppConfig.isZensatix() ) {
                zensatixClient.getPostsResponse(mobileConfig.getServiceEndpoints().getWidgetUrl(), numOfWidgetListItem, getCallback(mContext));
            }
            else {
                hypebaeClientV2.getPostsResponse(mobileConfig.getServiceEndpoints().getWidgetUrl(), numOfWidgetListItem, getCallback(mContext));
            }
        }
    }

    protected Callback<PostsResponse> getCallback(Context context ) {
        return new Callback<PostsResponse>() {
            @Override
            public void onResponse(Call<PostsResponse> call, Response<PostsResponse> response) {

                // An HTTP error response ends this cycle with no retry and keeps the current list;
                // only onFailure schedules another attempt.
                if (!response.isSuccessful()) {
                    return;
                }

                PostsResponse appResponse = response.body();
                // A null body or null posts also keeps the current list and skips the
                // notifications.
                if ( appResponse != null && appResponse.getPosts() != null) {
                    // The field then points to the response's list; the old list is left as it
                    // is for rows still being built from it.
                    widgetList = appResponse.getPosts().getArticles();

                    // Notifies every placed medium and large widget, not only mAppWidgetId; the
                    // host then calls onDataSetChanged and getViewAt again.
                    AppWidgetManager manager = AppWidgetManager.getInstance(context);
                    ComponentName thisWidgetprovider = new ComponentName(context, MediumNewsFeedWidgetProvider.class);
                    int[] mediumWidgetIds = manager.getAppWidgetIds(thisWidgetprovider);
                    manager.notifyAppWidgetViewDataChanged(mediumWidgetIds, R.id.lv_widget);

                    thisWidgetprovider = new ComponentName(context, LargeNewsFeedWidgetProvider.class);
                    int[] largeWidgetIds = manager.getAppWidgetIds(thisWidgetprovider);
                    manager.notifyAppWidgetViewDataChanged(largeWidgetIds, R.id.lv_widget);
                }
            }

            @Override
            public void onFailure(Call<PostsResponse> call, Throwable t) {
                // A transport failure retries only the post fetch and reuses the config already
                // held.
                getWidgetListWithDelay();
            }
        };
    }

    private void getWidgetListWithDelay() {
        // Uses the same 5000 ms main-looper delay as the config retry.
        new Handler(Looper.getMainLooper()).postDelayed(this::getWidgetList, 5000);
    }


    /**
     * get formatted elapsed time with pretty time
     */
    private String getFormattedTime(String dateString) {
        PrettyTime p = new PrettyTime();

        // an exemplar of the date string
        String intputDateFormat = "yyyy-MM-dd'T'HH:mm:ssZ";
        // A fixed en-US locale makes parsing independent of the device language; "Z" expects a
        // numeric offset such as +0800.
        SimpleDateFormat sdf = new SimpleDateFormat(intputDateFormat, new Locale("en", "US"));

        Date date;


        try {
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            Log.e(TAG, "failed to parse date", e);
            Crashlytics.log(Log.ERROR, TAG, String.format("failed to parse date: %s", dateString));
            Crashlytics.logException(e);
            // no need to process ahead, return empty
            return "";
        }

        // get current date
        Date currentDate = new Date();
        //in milliseconds
        long diff = currentDate.getTime() - date.getTime();
        // Integer division drops the sub-second part, so 1999 ms gives 1 s. A future date gives a
        // negative value and takes the relative branch.
        long diffSeconds = diff / 1000;

        String formattedDate = "";

        //if  more than 1 days (86400)
        if ( diffSeconds >= 86400 ) {
            // Locale.equals is exact, so only these three French locales get a localised date;
            // fr_CH, for example, falls through to English.
            if (selectedRegion.getLocale().equals(Locale.FRANCE)
                    || selectedRegion.getLocale().equals(Locale.FRENCH)
                    || selectedRegion.getLocale().equals(Locale.CANADA_FRENCH) ) {
                // A date 90000 s old, which is over 86400, shows as a medium-style date in the
                // region's French locale.
                formattedDate = DateFormat.getDateInstance(DateFormat.MEDIUM, selectedRegion.getLocale()).format(date);
            } else {
                formattedDate = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.ENGLISH).format(date);
            }
        } else {
            //show elapsed time by pretty time
            Duration duration = p.approximateDuration(date);
            //eg. means less than a minute
            if ( duration.getUnit() instanceof JustNow) {
                formattedDate = String.format("Just now");
            }
            //eg. means less than a minute
            else if (duration.getUnit() instanceof Second) {
                formattedDate = String.format("%d s", -duration.getQuantity());
            }
            //eg.means minutes ago
            else if (duration.getUnit() instanceof Minute) {
                // PrettyTime gives past durations a negative quantity, so 5 minutes ago comes back
                // as -5 and prints as "5 m"; the second and hour branches flip the sign the same
                // way.
                formattedDate = String.format("%d m", -duration.getQuantity());
            }
            //eg. means hours ago
            else {
                // Every unit other than JustNow, Second and Minute is printed with the "h" suffix.
                formattedDate = String.format("%d h", -duration.getQuantity());
            }
        }

        return formattedDate;

    }


}
