/*
 * RecyclerView adapter showing one text row per entry of a JSON purpose array. Binding reads the
 * entry's name ("Name" for the general section, otherwise "name") and may append a count found in
 * the counts object under the entry's id. It then tints the label and its compound drawables with
 * textColor and, when vendor details exist, applies their text size, alignment and typeface. Any
 * exception during binding is logged, so that row keeps whatever styling was applied before the
 * failure.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zensatix.editorial.R;
import com.onetrust.otpublishers.headless.Public.DataModel.OTConfiguration;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PurposeAdapter extends RecyclerView.Adapter {
    public JSONArray purposes;
    public JSONObject counts;
    public String textColor;
    public VendorDetails vendorDetails;
    public final OTConfiguration otConfig;
    public String sectionType;
    public final String countSuffix;

    public PurposeAdapter(JSONArray purposes, String textColor, VendorDetails vendorDetails,
                          OTConfiguration otConfiguration, String sectionType, JSONObject purposeCounts, String countSuffix) {
        this.purposes = purposes;
        this.counts = purposeCounts;
        this.textColor = textColor;
        this.vendorDetails = vendorDetails;
        this.otConfig = otConfiguration;
        this.sectionType = sectionType;
        this.countSuffix = countSuffix;
    }

    @Override
    public int getItemCount() {
        // One row per array element, so the count always follows the current purposes array.
        return purposes.length();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // The second parameter is the view type in RecyclerView's contract and is not used. The
        // row layout is inflated without attaching it to the parent.
        return new PurposeViewHolder(AndroidUtils.inflateView(parent, R.layout.ot_vendor_details_purpose_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PurposeViewHolder purposeHolder = (PurposeViewHolder) holder;

        // While this flag is false, RecyclerView will not reuse this holder for another position.
        purposeHolder.setIsRecyclable(false);
        try {
            // The section check ignores case, so "General" and "GENERAL" also select the
            // capitalised key.
            String nameKey = "general".equalsIgnoreCase(sectionType) ? "Name" : "name";

            purposeHolder.label.setText(buildLabel(purposeHolder, nameKey));
            // A malformed colour string throws here. The catch below then skips the icon tint and
            // vendor styling.
            purposeHolder.label.setTextColor(Color.parseColor(textColor));
            Drawable[] icons = purposeHolder.label.getCompoundDrawablesRelative();
            for (Drawable icon : icons) {
                if (icon != null) {
                    // SRC_IN paints each icon in the text colour while keeping the icon's own
                    // alpha shape.
                    icon.setColorFilter(new PorterDuffColorFilter(Color.parseColor(textColor), PorterDuff.Mode.SRC_IN));
                }
            }

            if (vendorDetails != null) {
                applyStyle(purposeHolder);
            }

        } catch (Exception exception) {
            // Failures are logged instead of rethrown, so one bad entry does not stop the list
            // from rendering.
            AndroidUtils.logError(exception, StringBuilders.newBuilder("error while rendering purpose items in Vendor detail screen "), 6, "OneTrust");
        }
    }

    public final String buildLabel(PurposeViewHolder holder, String key) throws JSONException {
        JSONObject purposeJson = purposes.getJSONObject(holder.f());
        // Throws JSONException when the entry lacks this key, and onBindViewHolder catches it.
        String nameText = purposeJson.getString(key);

        if (counts != null) {
            String id = purposes.getJSONObject(holder.f()).getString("id");
            // optString yields an empty string when the id has no count, which skips the suffix
            // below.
            String countText = counts.optString(id);

            // The count is appended only when it is non-empty and parses to zero or more. A
            // non-numeric count throws NumberFormatException up to the bind catch. The builder
            // holds "name (count " and gets the suffix and closing parenthesis appended.
            if (!StringUtils.isNullOrEmpty(countText) && Integer.parseInt(countText) >= 0) {
                nameText = AndroidUtils.appendTwoStrings(
                        new StringBuilder().append(nameText).append(" (").append(countText).append(" "),
                        countSuffix,
                        ")"
                );
            }
        }
        return nameText;
    }

    public final void applyStyle(PurposeViewHolder holder) {
        if (!StringUtils.isNullOrEmpty(vendorDetails.textStyle.fontProperty.textSize)) {
            // setTextSize(float) reads the value in scaled pixels, so "14" becomes 14sp.
            float textSize = Float.parseFloat(vendorDetails.textStyle.fontProperty.textSize);
            holder.label.setTextSize(textSize);
        }

        if (!StringUtils.isNullOrEmpty(vendorDetails.textStyle.alignment)) {
            // The alignment string must hold a numeric TextView text-alignment constant; any other
            // text throws NumberFormatException.
            int alignment = Integer.parseInt(vendorDetails.textStyle.alignment);
            holder.label.setTextAlignment(alignment);
        }

        FontProperty typefaceOptions = vendorDetails.textStyle.fontProperty;
        TextView label = holder.label;
        OTConfiguration otConfig = this.otConfig;
        String fontName = typefaceOptions.name;
        // A typeface registered in the OneTrust configuration takes precedence.
        if (!StringUtils.isNullOrEmpty(fontName) && otConfig != null) {
            Typeface configuredTypeface = otConfig.getOtTypeFaceMap(fontName);
            if (configuredTypeface != null) {
                label.setTypeface(configuredTypeface);
                return;
            }
        }
        int style = typefaceOptions.style;
        // -1 means keep the style of the label's current typeface.
        if (style == -1) {
            Typeface currentTypeface = label.getTypeface();
            if (currentTypeface != null) {
                style = currentTypeface.getStyle();
            }
        }
        // A non-empty family name is used when present. Otherwise the label's existing typeface is
        // restyled.
        label.setTypeface(!StringUtils.isNullOrEmpty(typefaceOptions.family)
                ? Typeface.create(typefaceOptions.family, style)
                : Typeface.create(label.getTypeface(), style));
    }

    public static class PurposeViewHolder extends RecyclerView.ViewHolder {
        public TextView label;

        public PurposeViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.vd_purpose_item);
        }
    }
}
