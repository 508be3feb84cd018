/*
 * Fills list items, one per ParcelableItem in purposes, each showing the item's title and a status
 * text that is the same for every item. Colours and font size come from ThemeData, and
 * defaultColor is used when a theme colour is null or empty. The constructor resolves VendorData
 * once, and n() reads its status text on every bind. Each bind attaches a ClickDispatcher built
 * around a new ConsentPreferenceFragment. Item clicks reported to onItemClicked go on to the
 * optional listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zensatix.editorial.R;
import com.onetrust.otpublishers.headless.Public.DataModel.OTConfiguration;

import java.util.ArrayList;

import org.json.JSONException;

public class PurposesAdapter extends RecyclerView.e
    implements OnBannerActionListener {

    /**
     * The caller's list is kept by reference, so later changes to it show up through f() and the
     * next binds.
     */
    public ArrayList<ParcelableItem> purposes;
    public String title;
    public String description;
    /**
     * Fallback hex colour for the item text and the status tint. If it is null while the theme
     * colour is also empty, the views keep their own colours.
     */
    public String defaultColor;
    public boolean showDetails;
    public OTConfiguration config;
    public ConsentStore2 consentData;
    public ThemeData themeData;
    public VendorData vendorData;
    public UiThemeProvider parser;
    public Context context;
    /**
     * May be null; onItemClicked checks it before forwarding.
     */
    public final OnBannerActionListener listener;

    public PurposesAdapter(Context context,
        ArrayList<ParcelableItem> purposes, String title,
        String description, ThemeData theme,
        String colorHex, OnBannerActionListener onBannerActionListener,
        ConsentStore2 consentData, boolean showDetails,
        OTConfiguration configuration) {
        this.context = context;
        this.purposes = purposes;
        this.title = title;
        this.description = description;
        this.defaultColor = colorHex;
        this.themeData = theme;
        this.listener = onBannerActionListener;
        this.consentData = consentData;
        this.showDetails = showDetails;
        // If parsing throws JSONException, the error is only logged and construction continues.
        // vendorData then stays null, and n() then leaves the status text unset.
        try {
            this.parser = new UiThemeProvider(context);
            this.vendorData = this.parser.getVendorData(this.consentData, UiModeHelper.getUiMode(this.context, null));
        } catch (JSONException e) {
            LogHelper.logException(e, LogHelper.startMessage("error in parsing ucp data "), 6, "OneTrust");
        }
        this.config = configuration;
    }

    @Override
    public void n(RecyclerView.b0 viewHolder, int position) {
        PurposeViewHolder purposeItemViewHolder = (PurposeViewHolder) viewHolder;
        // The item is looked up by the holder's f(), not by the position parameter.
        ParcelableItem parcelableItem = this.purposes.get(purposeItemViewHolder.f());
        String titleColor = this.themeData.itemTextStyle.color;
        if (StringUtils.isNullOrEmpty(titleColor)) {
            titleColor = this.defaultColor;
        }
        String itemTitle = parcelableItem.title;
        if (itemTitle != null) {
            purposeItemViewHolder.titleView.setText(itemTitle);
        }
        if (titleColor != null) {
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so a
            // malformed theme colour or defaultColor makes binding fail.
            purposeItemViewHolder.titleView.setTextColor(Color.parseColor(titleColor));
        }
        TextProperty2 textProperty = this.themeData.textProperty;
        if (!StringUtils.isNullOrEmpty(textProperty.fontProperty.fontSize)) {
            // Float.parseFloat throws NumberFormatException on a non-numeric fontSize.
            // setTextSize(float) reads the value as scaled pixels.
            purposeItemViewHolder.titleView.setTextSize(Float.parseFloat(textProperty.fontProperty.fontSize));
        }
        String statusText = this.vendorData != null ? this.vendorData.statusText : null;
        if (statusText != null) {
            purposeItemViewHolder.statusView.setText(statusText);
        }
        // The status text reuses the title colour; statusColor below is only used to tint the
        // status view.
        if (titleColor != null) {
            purposeItemViewHolder.statusView.setTextColor(Color.parseColor(titleColor));
        }
        // Title and status share the same textProperty, so both get one font size.
        TextProperty2 statusTextProperty = this.themeData.textProperty;
        if (!StringUtils.isNullOrEmpty(statusTextProperty.fontProperty.fontSize)) {
            purposeItemViewHolder.statusView.setTextSize(Float.parseFloat(statusTextProperty.fontProperty.fontSize));
        }
        String statusColor = this.themeData.statusColor;
        if (StringUtils.isNullOrEmpty(statusColor)) {
            statusColor = this.defaultColor;
        }
        if (statusColor != null) {
            ViewTintHelper.applyTint(purposeItemViewHolder.statusView, statusColor);
        }
        OTConfiguration otConfiguration = this.config;
        // A new fragment is built on every bind, including rebinds of recycled items. It carries
        // only the fragment tag argument and the OTConfiguration.
        ConsentPreferenceFragment preferenceFragment = new ConsentPreferenceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("FRAGMENT_TAG", "OT_CONSENT_PREF_FRAGMENT_TAG");
        preferenceFragment.setArguments(bundle);
        preferenceFragment.otConfiguration = otConfiguration;
        // The adapter, the fragment, the holder and selector 1 all go to ClickDispatcher, which
        // decides what a click does.
        purposeItemViewHolder.mainLayout.setOnClickListener(new ClickDispatcher(this, preferenceFragment, purposeItemViewHolder, 1));
    }

    @Override
    public RecyclerView.b0 o(ViewGroup viewGroup, int viewType) {
        // viewType is not consulted, so every item uses the same layout.
        return new PurposeViewHolder(AndroidUtils.inflateView(viewGroup, R.layout.ot_uc_purposes_item_list,
            viewGroup, false));
    }

    @Override
    public void onItemClicked(int i) {
        OnBannerActionListener onBannerActionListener = this.listener;
        if (onBannerActionListener != null) {
            onBannerActionListener.onItemClicked(i);
        }
    }

    @Override
    public int f() {
        // The count tracks purposes.size(), so a null list throws here.
        return this.purposes.size();
    }

    public static class PurposeViewHolder extends RecyclerView.b0 {
        public TextView titleView;
        public TextView statusView;
        public LinearLayout mainLayout;

        /**
         * A layout without one of these ids leaves that field null, because a null from
         * findViewById survives the cast.
         */
        public PurposeViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.item_title);
            this.statusView = (TextView) view.findViewById(R.id.item_status);
            this.mainLayout = (LinearLayout) view.findViewById(R.id.main_layout);
        }
    }
}
