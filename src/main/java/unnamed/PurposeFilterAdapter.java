/*
 * Binds a JSON array of purpose groups to a RecyclerView list of filter rows. Each row shows the
 * group name and a checkbox, which is ticked when the group's CustomGroupId is a key in the
 * adapter's own copy of the selected-purposes map. Each bind reads the background color from the
 * shared TvPreferenceCenterModule and uses themeColor for the text and the checkbox tint. It then
 * attaches focus, key and checked-change listeners that receive the adapter and the holder, plus
 * the group id and Type for the checkbox.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zensatix.editorial.R;
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PurposeFilterAdapter extends RecyclerView.Adapter {

    public String themeColor;
    public JSONArray purposeGroups;
    public final FilterListener filterListener;
    public Map<String, String> selectedPurposes = new HashMap<>();

    public PurposeFilterAdapter(
            JSONArray purposeGroups,
            String colorCode,
            final Map<String, String> selectedPurposes,
            FilterListener filterListener) {

        this.purposeGroups = purposeGroups;
        this.themeColor = colorCode;
        this.filterListener = filterListener;
        // Copying the caller's map keeps later changes to the caller's map and to the adapter's
        // selection apart; the adapter only ever reads and hands out this copy.
        this.selectedPurposes = new HashMap<>(selectedPurposes);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = InflateHelper.inflate(parent, R.layout.ot_tv_purpose_filter_item, parent, false);
        return new PurposeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PurposeViewHolder viewHolder = (PurposeViewHolder) holder;

        // The holder is marked non-recyclable, so the RecyclerView does not put it back in its
        // pool for reuse while it carries this row's listeners and checked state.
        viewHolder.setIsRecyclable(false);

        try {
            // Get shared instance
            TvPreferenceCenterModule otTVPreferenceCenterModule =
                    TvPreferenceCenterModule.getInstance();

            JSONObject purposeGroup = purposeGroups.getJSONObject(viewHolder.f());
            // GroupName and Type are read with getString, so a group missing either one throws
            // JSONException, which the catch below logs. When only Type is missing, the name and
            // colors are already set, but no checked-change listener is attached.
            String purposeGroupName = purposeGroup.getString("GroupName");
            viewHolder.groupName.setText(purposeGroupName);
            // When CustomGroupId is absent, optString returns the given default, and that default
            // becomes the key looked up in the map and passed to the listener.
            String purposeGroupId = purposeGroup.optString("CustomGroupId", "");

            // getSelectedPurposes logs the whole map on each call, so this check writes the map to
            // the log twice per bind.
            boolean isChecked = getSelectedPurposes() != null && getSelectedPurposes().containsKey(purposeGroupId);
            viewHolder.checkBox.setChecked(isChecked);

            // set background color
            TvColorHelper otTVHelper = new TvColorHelper();
            String defaultBGColor = otTVHelper.resolveColor(otTVPreferenceCenterModule.getBackgroundColorConfig());

            // Color.parseColor throws IllegalArgumentException for a string it cannot parse; the
            // catch below handles only JSONException, so that exception leaves this method.
            viewHolder.itemLayout.setBackgroundColor(Color.parseColor(defaultBGColor));

            // set text color
            viewHolder.groupName.setTextColor(Color.parseColor(themeColor));

            // set check box checked color change
            tintCheckBox(viewHolder.checkBox, Color.parseColor(themeColor));

            viewHolder.cardView.setCardElevation(1);

            viewHolder.itemView.setOnFocusChangeListener(new PurposeItemFocusListener(this, viewHolder, otTVPreferenceCenterModule, defaultBGColor));

            viewHolder.cardView.setOnKeyListener(new PurposeItemKeyListener(viewHolder));

            String purposeGroupType=purposeGroup.getString("Type");

            // checked state change listener for the check box
            viewHolder.checkBox.setOnCheckedChangeListener(new PurposeCheckedListener(this, viewHolder, purposeGroupId, purposeGroupType));

        } catch (JSONException e) {
            MessageHelper.logError(e, MessageHelper.newMessage("error while parsing "), 6, "OneTrust");
        }
    }

    @Override
    public int getItemCount() {
        return purposeGroups.length();
    }

    public static class PurposeViewHolder extends RecyclerView.ViewHolder {
        public final TextView groupName;
        public final CheckBox checkBox;
        public final LinearLayout itemLayout;
        public CardView cardView;

        public PurposeViewHolder(View itemView) {
            super(itemView);
            groupName = itemView.findViewById(R.id.ot_tv_filter_purpose);
            checkBox = itemView.findViewById(R.id.ot_tv_filter_item_cb);
            itemLayout = itemView.findViewById(R.id.ot_tv_filter_item_layout);
            cardView = itemView.findViewById(R.id.ot_tv_filter_item_card);
        }
    }

    public Map<String, String> getSelectedPurposes() {
        OTLogger.a(4, "OneTrust", MessageHelper.newMessage("Purposes to pass on apply filters : ").append(selectedPurposes).toString());
        return selectedPurposes;
    }

    public interface FilterListener {
    }

    public void tintCheckBox(CheckBox checkBox, int color) {
        // The first state set matches a checked box and the empty set matches every other state.
        // Both map to the same color, so the tint stays the same whether the box is checked or
        // unchecked.
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_checked},
                        new int[]{}
                },
                new int[]{
                        color,
                        color
                }
        );
        checkBox.setButtonTintList(colorStateList);
    }
}
