/*
 * Date picker callback for the trading post refine screen that records the picked date in the view
 * model, fills in the date option keys and refreshes the filter list.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.editorial.pages.tradingPost.TradingPostRefineFragment;
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostRefineViewModel;
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.Option;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class TradingPostDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final TradingPostRefineFragment fragment;

    public TradingPostDateSetListener(final TradingPostRefineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // Store the picked date, zero-padded, under the keys of the date options and refresh the list
        TradingPostRefineViewModel viewModel = this.fragment.getViewModel();
        // The view model keeps the picked year, month and day, which the filter row's label reads
        // back.
        viewModel.setSelectedYear(year);
        // DatePicker months start at 0, so the stored month is one higher: picking the third month
        // gives 2 here, and 3 is stored.
        int selectedMonth = month + 1;
        viewModel.setSelectedMonth(selectedMonth);
        viewModel.setSelectedDay(day);
        ArrayList dateValues = CollectionsKt.arrayListOf(new Integer[]{year, selectedMonth, day});
        // The first date filter's options are matched by index to year, month and day, so they
        // must come in that order and number no more than three, or the lookup in dateValues
        // throws.
        int size = viewModel.getDateFilters().get(0).getOptions().size();
        // Each value is padded to at least two digits: month 3 is stored as "03" and day 5 as
        // "05", while a four-digit year stays unchanged.
        for (int i = 0; i < size; i++) {
            Option option = viewModel.getDateFilters().get(0).getOptions().get(i);
            viewModel.getDateSelections().put(option.getKey(),
                    StringsKt.padStart(String.valueOf(((Number) dateValues.get(i)).intValue()), 2, '0'));
        }
        viewModel.setOptionSelected("year", 0, true);
        viewModel.setOptionSelected("month", 0, true);
        viewModel.setOptionSelected("day", 0, true);
        // With no adapter attached, only the view model changes and nothing is redrawn.
        RecyclerView.Adapter adapter = this.fragment.binding.recyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
