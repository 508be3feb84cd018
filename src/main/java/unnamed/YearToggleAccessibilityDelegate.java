/*
 * Accessibility delegate for a MaterialCalendar toggle that sets the host's content description to
 * the switch it offers.
 */
package unnamed;

import android.view.View;

import com.google.android.material.datepicker.MaterialCalendar;
import com.zensatix.editorial.R;

public class YearToggleAccessibilityDelegate extends AccessibilityDelegate {
        public final MaterialCalendar calendar;

        public YearToggleAccessibilityDelegate(MaterialCalendar calendar) {
            this.calendar = calendar;
        }

        @Override
        public void onInitializeAccessibilityNodeInfo(View host, NodeInfo info) {
            platformDelegate.onInitializeAccessibilityNodeInfo(host, info.nodeInfo);
            // Platform info is filled in first and the description is then set: if the calendar's
            // b is visible, it names switching to year selection, otherwise to day selection.
            info.setContentDescription(

                calendar.b.getVisibility() == View.VISIBLE
                    ? calendar.getString(R.string.mtrl_picker_toggle_to_year_selection)
                    : calendar.getString(R.string.mtrl_picker_toggle_to_day_selection));
        }
}
