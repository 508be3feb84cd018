/*
 * Routes clicks from many screens through one listener class. The constructor stores an owner and
 * an integer type, and onClick switches on the type, casts the owner to the class that branch
 * expects and acts on it. Most branches are one step: back navigation, opening search, closing
 * settings or a popup, invoking a callback, reporting, opening a URL, or canceling a widget
 * configuration. The region switch is the long path: it moves push topics, stores the new region,
 * updates the client, clears feed items, changes the locale, refreshes the picker list, publishes
 * events and finishes the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.tallatia.editorial.AppEvents;
import com.tallatia.editorial.pages.home_v3.HomePageFragment;
import com.tallatia.editorial.pages.settings.YourfeedViewModel;
import com.tallatia.editorial.search.DropSearchScreen;
import com.tallatia.editorial.search.SearchScreen;
import com.tallatia.editorial.utils.WebFragment;
import com.tallatia.editorial.widget.ConfigurationActivity;
import com.zensatix.editorial.R;
import com.zensatix.sdk.clients.ZensatixClient;

import java.util.Locale;

public final class ClickHandler4 implements View.OnClickListener {

    /**
     * Selects the onClick branch; values 0 and 2 to 11 have their own case, while 1 and any other
     * value fall to the default widget-configuration branch.
     */
    public final int type;
    /**
     * Must be an instance of the class that the chosen type's branch casts to, otherwise the click
     * throws ClassCastException.
     */
    public final Object owner;

    public ClickHandler4(Object owner, int _type) {
        type = _type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {

        switch (type) {

            case 0: {
                // The owner must be a BaseActivity; the click is handled the same way as a back
                // press.
                ComponentActivity activity = (BaseActivity) owner;
                activity.onBackPressed();
                break;
            }
            case 2: {
                Fragment fragment = (HomePageFragment) owner;
                // getActivity returns null once the fragment is detached, so the search screen is
                // started only while it is attached.
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.startActivity(new Intent(activity, SearchScreen.class));
                }
                break;
            }
            case 3: {
                SettingsFragment fragment = (SettingsFragment) owner;
                // The setting is written through the user config helper before close is called on
                // the fragment.
                fragment.getUserConfigHelper().setEnabled(false);
                fragment.close();
                break;
            }
            case 4: {
                NotificationPermissionFragment fragment = (NotificationPermissionFragment) owner;
                // The callback is optional; with none set, the click does nothing.
                if (fragment.callback != null) {
                    fragment.callback.invoke();
                }
                break;
            }
            case 5: {
                RegionPickerFragment.RegionViewHolder holder = (RegionPickerFragment.RegionViewHolder) owner;
                // Resolves the stored region key to a ContentRegion so it can be compared with the
                // tapped row's region.
                ContentRegion current = ContentRegion.withKey(holder.this$0.getUserConfigHelper().getContentRegion());
                // The work runs only while the fragment is added and ready and the tapped region
                // differs from the stored one; tapping the current region, or tapping too early,
                // does nothing.
                if (holder.this$0.isAdded() && holder.this$0.isReady() && holder.getRegion() != current) {
                    // Move push topics, client region and app locale over to the selected region
                    FirebaseMessaging messaging = FirebaseMessaging.getInstance();
                    // The old key must be read before the stored region is overwritten below, or
                    // the unsubscribe calls would name the new region's topics.
                    String oldKey = holder.this$0.getUserConfigHelper().getContentRegion();
                    String newKey = holder.getRegion().getKey();
                    // With old key "a" and new key "b", this leaves zensatix-android-a and
                    // zensatix-all-a and joins zensatix-android-b and zensatix-all-b.
                    messaging.unsubscribeFromTopic(String.format("zensatix-android-%s", oldKey));
                    messaging.unsubscribeFromTopic(String.format("zensatix-all-%s", oldKey));
                    messaging.subscribeToTopic(String.format("zensatix-android-%s", newKey));
                    messaging.subscribeToTopic(String.format("zensatix-all-%s", newKey));
                    // Persists the new key; the steps after this take the region from this stored
                    // value or from the holder.
                    holder.this$0.getUserConfigHelper().setContentRegion(holder.getRegion().getKey());
                    RegionPickerFragment fragment = holder.this$0;
                    ZensatixClient client = fragment.zensatixClient;
                    // Rebuilds the region from the key just stored, so the client gets the same
                    // value the config now holds.
                    ContentRegion region = ContentRegion.withKey(fragment.getUserConfigHelper().getContentRegion());
                    client.setContentRegion(region);
                    YourfeedViewModel yourfeedViewModel = holder.this$0.yourfeedViewModel;
                    // Sets the feed items to null so no feed built for the old region stays in the
                    // view model.
                    yourfeedViewModel.feedItems.setValue(null);
                    LanguageHelper languageHelper = holder.this$0.languageHelper;
                    // The language helper is reset before the new locale is set on it.
                    languageHelper.reset();
                    languageHelper.setLocale(holder.getRegion().getLocale());
                    // Also changes the process-wide default Locale, which every locale-dependent
                    // formatting call without an explicit locale then uses.
                    Locale.setDefault(holder.getRegion().getLocale());
                    Configuration configuration = new Configuration(holder.this$0.getResources().getConfiguration());
                    // From Android N the Configuration setter is used; older versions assign the
                    // public locale field directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        configuration.setLocale(holder.getRegion().getLocale());
                    } else {
                        configuration.locale = holder.getRegion().getLocale();
                    }
                    // Applies the copied configuration to the fragment's resources, so later
                    // string lookups, including the settings title below, resolve in the new
                    // locale.
                    holder.this$0.getResources()
                            .updateConfiguration(configuration, holder.this$0.getResources().getDisplayMetrics());
                    // Marks the new region as selected in the adapter, then rebinds every row so
                    // the selection moves; a failure while notifying is caught so the switch still
                    // completes.
                    holder.this$0.getAdapter().selectedRegion = holder.getRegion();
                    try {
                        ((RecyclerView.Adapter<?>) holder.this$0.getAdapter()).notifyDataSetChanged();
                    } catch (Exception e) {
                        // The message is built but not logged.
                        String.format("exception caught upon notifyDataSetChanged= %s", e);
                    }
                    AppEvents appEvents = AppEvents.INSTANCE;
                    // Publishes languageChanged on the shared event stream, then sends a
                    // screen-view event titled with the settings string.
                    AppEvents.events.onNext(AppEvents.Event.languageChanged);
                    AppEvents.ScreenView screenView = new AppEvents.ScreenView();
                    screenView.title = holder.this$0.getString(R.string.settings);
                    appEvents.send(screenView);
                    // Reports RESULT_OK to the caller and closes the hosting activity, but only if
                    // the fragment is still attached.
                    Activity activity = holder.this$0.getActivity();
                    if (activity != null) {
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                }
                break;
            }
            case 6: {
                TradingPostRefineDialog dialog = (TradingPostRefineDialog) owner;
                // Closes the popup tied to the dialog's container.
                Popups.of(dialog.container).close();
                break;
            }
            case 7: {
                Fragment fragment = (TradingPostGenericFragment) owner;
                // Back is pressed on the hosting activity only while the fragment is attached.
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                break;
            }
            case 8: {
                TradingPostFragment fragment = (TradingPostFragment) owner;
                BaseActivity activity = fragment.getActivity();
                if (activity != null) {
                    // Opens the dialog for the view model's current selection through the child
                    // fragment manager, so the dialog belongs to this fragment; the other optional
                    // arguments are null.
                    TradingPostDialogs.open(activity, null, fragment.getViewModel().selection, null, null, null, null,
                            fragment.getChildFragmentManager(), 61);
                }
                break;
            }
            case 9: {
                TradingPostReportDialog dialog = (TradingPostReportDialog) owner;
                // Sends a report whose text is the localized incorrect-info string.
                String message = dialog.getResources().getString(R.string.drop_incorrect_info);
                dialog.report(message);
                break;
            }
            case 10: {
                ComponentActivity activity = (DropSearchScreen) owner;
                activity.onBackPressed();
                break;
            }
            case 11: {
                WebFragment fragment = (WebFragment) owner;
                // Hands the fragment's URL to whichever app handles ACTION_VIEW for it.
                fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getUrl())));
                break;
            }
            default: {
                // Reached for type 1 and any value without a case; the owner must be a
                // ConfigurationActivity.
                Activity activity = (ConfigurationActivity) owner;
                Intent intent = activity.getIntent();
                Bundle extras;
                int widgetId;
                // The widget id defaults to 0 when the intent, its extras or the extra itself is
                // missing.
                if (intent != null && (extras = intent.getExtras()) != null) {
                    widgetId = extras.getInt("appWidgetId", 0);
                } else {
                    widgetId = 0;
                }
                Intent result = new Intent();
                result.putExtra("appWidgetId", widgetId);
                // Under the app-widget configuration contract, a canceled result carrying the
                // widget id tells the host not to add the widget.
                activity.setResult(Activity.RESULT_CANCELED, result);
                activity.finish();
                break;
            }
        }
    }
}
