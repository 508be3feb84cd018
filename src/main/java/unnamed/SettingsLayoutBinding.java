/*
 * View-binding holder whose three constructors fill the same eight fields from different sets of
 * views. The first takes a row with two switches and an image, the second a list screen with a
 * recycler view, a progress bar, a refresh layout and a toolbar, and the third a text-and-switch
 * layout. Fields typed Object hold whatever view the chosen constructor passes, so callers must
 * cast according to the constructor used.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class SettingsLayoutBinding implements ViewBinding {
    public final RelativeLayout container;
    public final Object detailText;
    public final Object rootView;
    public final Object subtitleText;
    public final Object summaryText;
    public final TextView titleText;
    public final Object toggle;
    public final Object valueText;

    /**
     * In this layout, detailText holds the ImageView, valueText the second switch and rootView the
     * plain View.
     */
    public SettingsLayoutBinding(RelativeLayout relativeLayout, SwitchCompat switchCompat, ImageView imageView, SwitchCompat switchCompat2, TextView textView, View view, TextView textView2, RelativeLayout relativeLayout2) {
        this.container = relativeLayout;
        this.toggle = switchCompat;
        this.detailText = imageView;
        this.valueText = switchCompat2;
        this.titleText = textView;
        this.rootView = view;
        this.subtitleText = textView2;
        this.summaryText = relativeLayout2;
    }

    /**
     * Here toggle holds the RecyclerView, valueText the nested GenericResponseBinding, detailText
     * the ProgressBar, subtitleText the refresh layout and rootView the Toolbar.
     */
    public SettingsLayoutBinding(RelativeLayout relativeLayout, TextView textView, RecyclerView recyclerView, GenericResponseBinding genericResponseBinding, RelativeLayout relativeLayout2, ProgressBar progressBar, SwipeRefreshLayout swipeRefreshLayout, Toolbar toolbar) {
        this.container = relativeLayout;
        this.titleText = textView;
        this.toggle = recyclerView;
        this.valueText = genericResponseBinding;
        this.summaryText = relativeLayout2;
        this.detailText = progressBar;
        this.subtitleText = swipeRefreshLayout;
        this.rootView = toolbar;
    }

    /**
     * Only this constructor stores rootView and container from separate arguments; container comes
     * from the last one.
     */
    public SettingsLayoutBinding(View rootView, TextView titleText, TextView subtitleText, SwitchCompat toggle, TextView summaryText, TextView valueText, TextView detailText, RelativeLayout container) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.toggle = toggle;
        this.summaryText = summaryText;
        this.valueText = valueText;
        this.detailText = detailText;
        this.container = container;
    }

    /**
     * Returns container, not the rootView field, whichever constructor built the binding.
     */
    public RelativeLayout getRoot() {
        return container;
    }
}
