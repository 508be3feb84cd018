/*
 * Binds a list of consent groups to rows that each show a title, a description, an on/off switch
 * and two nested lists for the group's topics and child groups. Each bind reads the group's stored
 * status from the consent store, styles the texts and the switch from the supplied style, attaches
 * a click handler and then builds fresh nested adapters. The title and description of the latest
 * bind are kept in fields and handed to those nested adapters, so the fields change with every row
 * bound.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zensatix.editorial.R;
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;

import java.util.ArrayList;

public class ConsentPurposesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnBannerActionListener
{
    /**
     * Title and description of the group bound last; they are overwritten on each bind and read by
     * setupNestedLists, so they only match a row while that row is being bound.
     */
    public String descriptionOverride;

    public String titleOverride;
    public ArrayList<ConsentGroup> purposes;

    public final OnBannerActionListener listener;

    public Context context;

    public ConsentStyle style;

    public ConsentStore2 consentManager;

    public String fallbackColor;

    public ConsentPurposesAdapter(
        Context context,
        ConsentData data,
        ConsentStyle style,
        String fallbackColor,
        OnBannerActionListener listener,
        ConsentStore2 consentManager)
    {
        this.context = context;
        this.style = style;
        // The group list is kept by reference and must be an ArrayList, or the cast fails.
        purposes = (ArrayList<ConsentGroup>) data.purposes;
        this.fallbackColor = fallbackColor;
        this.listener =  listener;
        this.consentManager = consentManager;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        ConsentPurposesAdapter.PurposeViewHolder purposeHolder = ((ConsentPurposesAdapter.PurposeViewHolder) holder);
        int adapterPosition = holder.getAdapterPosition();
        final ConsentGroup group = purposes.get(adapterPosition);

        Context context = purposeHolder.childList.getContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        layoutManager.setInitialPrefetchItemCount(group.children.size());
        purposeHolder.childList.setLayoutManager(layoutManager);

        context = purposeHolder.topicList.getContext();
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        layoutManager.setInitialPrefetchItemCount(group.topics.size());
        purposeHolder.topicList.setLayoutManager(layoutManager);

        this.titleOverride = group.title;
        this.descriptionOverride = group.description;

        OTLogger.a(3, "OTConsentPreferencesAdapter", "error in setting subgroup consent parent " + group.topics.size());

        purposeHolder.childList.setRecycledViewPool(null);
        purposeHolder.topicList.setRecycledViewPool(null);

        // Read the consent status for this group
        int status = consentManager.getConsentStatus(group.id);

        // Only a stored status of exactly 1 counts as on; any other value, such as 0, shows the
        // switch off and passes false to the nested adapters.
        boolean isEnabled = (status == 1);

        purposeHolder.toggle.setChecked(isEnabled);

        String dividerColor = style.dividerColor;

        // A missing or empty divider colour leaves the divider's existing background, while a
        // non-empty value that is not a valid colour makes Color.parseColor throw.
        if (!StringUtils.isNullOrEmpty(dividerColor)) {
            purposeHolder.divider.setBackgroundColor(Color.parseColor(dividerColor));
        }

        if (isEnabled) {
            tintEnabledThumb(purposeHolder.toggle);
        } else {
            tintDisabledThumb(purposeHolder.toggle);
        }

        // Title and description both get the general text style first; the description's size is
        // then overridden by the description property whenever that property sets a font size.
        applyText(purposeHolder.nameView, style.textProperty, titleOverride);
        applyText(purposeHolder.descriptionView, style.textProperty, descriptionOverride);

        TextView descriptionTxt = purposeHolder.descriptionView;

        TextProperty descProperty = style.descriptionProperty;

        TextProperty textProperty2 = descProperty;

        FontProperty fontProperty2 = textProperty2.fontProperty;

        FontProperty fontProperty3 = fontProperty2;

        String size2 = fontProperty3.fontSize;

        if (!StringUtils.isNullOrEmpty(size2)) {
            // Sizes are parsed as floats, so a value of "14" gives setTextSize(14f) in scaled
            // pixels, and a non-numeric size throws NumberFormatException.
            descriptionTxt.setTextSize(Float.parseFloat(size2));
        }

        purposeHolder.toggle.setOnClickListener(new PurposeToggleListener(this, group, purposeHolder, adapterPosition));

        // Runs last, after titleOverride and descriptionOverride hold this group's text and the
        // switch shows the stored state, because the nested adapters receive both.
        setupNestedLists(purposeHolder, group, purposeHolder.toggle.isChecked());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new ConsentPurposesAdapter.PurposeViewHolder(AndroidUtils.inflateView(parent, R.layout.ot_uc_purposes_list, parent, false));
    }

    /**
     * Sets the colour, the text and, when one is given, the size on a single TextView; the colour
     * falls back to fallbackColor when the property has none, so at least one of the two must hold
     * a parsable colour.
     */
    public final void applyText(TextView textView, TextProperty textProperty, String text) {
        String textColor = textProperty.textColor;

        if (StringUtils.isNullOrEmpty(textColor)) {
            textColor = fallbackColor;
        }

        textView.setTextColor(Color.parseColor(textColor));

        textView.setText(text);

        TextView nameTxt = textView;

        TextProperty descProperty = textProperty;

        FontProperty fontProperty2 = descProperty.fontProperty;

        FontProperty fontProperty3 = fontProperty2;

        String size2 = fontProperty3.fontSize;

        if (!StringUtils.isNullOrEmpty(size2)) {
            nameTxt.setTextSize(Float.parseFloat(size2));
        }
    }

    public final void setupNestedLists(ConsentPurposesAdapter.PurposeViewHolder purposeHolder, ConsentGroup group, boolean isChecked) {
        // Both nested adapters are created anew on every bind and get the parent switch state
        // together with the shared style, listener and consent store.
        PurposesAdapter topicsAdapter = new PurposesAdapter(context,
                group.topics,
                titleOverride,
                descriptionOverride,
                style,
                fallbackColor,
                listener,
                consentManager,
                isChecked,
                null);

        ChildPurposesAdapter childrenAdapter = new ChildPurposesAdapter(context,
                group.children,
                titleOverride,
                descriptionOverride,
                style,
                fallbackColor,
                listener,
                consentManager,
                isChecked,
                null);

        purposeHolder.topicList.setAdapter(topicsAdapter);
        purposeHolder.childList.setAdapter(childrenAdapter);
    }

    /**
     * Off state: the track uses the light grey resource, and the thumb uses
     * style.disabledThumbColor, or the content text colour resource when that value is empty.
     */
    public final void tintDisabledThumb(SwitchCompat toggle) {
        Drawable track = toggle.getTrackDrawable();
        track.setTint(ContextCompat.getColor(context, R.color.light_greyOT));

        if(StringUtils.isNullOrEmpty(style.disabledThumbColor)) {
            Drawable thumb3 = toggle.getThumbDrawable();
            thumb3.setTint(ContextCompat.getColor(context, R.color.contentTextColorOT));
        } else {
            Drawable thumb2 = toggle.getThumbDrawable();
            thumb2.setTint(Color.parseColor(style.disabledThumbColor));
        }
    }

    /**
     * On state: the track gets the same light grey as in the off state, so only the thumb differs;
     * its colour comes from style.enabledThumbColor, or from the primary colour resource when that
     * value is empty.
     */
    public final void tintEnabledThumb(SwitchCompat toggle) {
        Drawable track = toggle.getTrackDrawable();

        track.setTint(ContextCompat.getColor(context, R.color.light_greyOT));

        if(StringUtils.isNullOrEmpty(style.enabledThumbColor)) {
            Drawable thumb3 = toggle.getThumbDrawable();

            thumb3.setTint(ContextCompat.getColor(context, R.color.colorPrimaryOT));
        }else {
            Drawable thumb2 = toggle.getThumbDrawable();

            thumb2.setTint(Color.parseColor(style.enabledThumbColor));
        }
    }

    // OnBannerActionListener implementation
    @Override
    public void onPurposeChanged(int position) {
        OnBannerActionListener listener = this.listener;
        // Forwards position changes to the outer listener and does nothing when that listener is
        // null.
        if (listener != null) {
            listener.onPurposeChanged(position);
        }
    }

    @Override
    public int getItemCount() {
        return purposes.size();
    }

    @Override
    public long getItemId(int position) {
        return (long)position;
    }

    /**
     * Holds the six views of one row, which are looked up once when the row is inflated from
     * ot_uc_purposes_list.
     */
    public static class PurposeViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView descriptionView;
        public RecyclerView childList;
        public RecyclerView topicList;
        public SwitchCompat toggle;
        public View divider;

        public PurposeViewHolder(View view) {
            super(view);
            
            this.nameView = view.findViewById(R.id.purpose_name);
            this.descriptionView = view.findViewById(R.id.purpose_description);
            this.childList = view.findViewById(R.id.consent_preferences_list_child);
            this.topicList = view.findViewById(R.id.consent_preferences_list_topic);
            this.toggle = view.findViewById(R.id.purpose_toggle);
            this.divider = view.findViewById(R.id.purpose_divider);
        }
    }
}
