/*
 * Handles a date chosen in the picker for trading-post drops. It stores the date in the view
 * model, derives a page href from the endpoint and the chosen values, shows the loading view,
 * clears the view model's cache and reloads from that href. The binding must already be set;
 * otherwise the handler throws before loading.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.editorial.pages.tradingPost.TradingPostDropsFragment;
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostDropsViewModel;
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.Endpoint;

import java.util.Objects;

public final class TradingPostDateListener implements DatePickerDialog.OnDateSetListener {
  public TradingPostDateListener(TradingPostDropsFragment fragment, Endpoint endpoint, int variant) {
    this.fragment = fragment;
    this.endpoint = endpoint;
  }

  @Override
  public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
    TradingPostDropsFragment fragment = this.fragment;
    Endpoint endpoint = this.endpoint;
    int index = TradingPostDropsFragment.ZERO_INDEX;
    Intrinsics.g(fragment, "this$0");
    Intrinsics.g(endpoint, "$endpoint");
    TradingPostDropsViewModel dropsViewModel = fragment.getDropsViewModel();
    // The picked date is stored in the view model's date fields. Month is the picker's zero-based
    // value.
    dropsViewModel.selectedYear = year;
    dropsViewModel.selectedMonth = month;
    dropsViewModel.selectedDay = day;
    // The href goes through StringExtensions.L0 three times, each time with one of the endpoint's
    // year, month and day param names and the chosen value as text; the month is passed one
    // higher, so March (2) becomes "3".
    String currentHref =
        StringExtensions.L0(
            StringExtensions.L0(
                StringExtensions.L0(
                    endpoint.getHref(),
                    endpoint.getParams().getYear(),
                    String.valueOf(year),
                    false,
                    4),
                endpoint.getParams().getMonth(),
                String.valueOf(month + 1),
                false,
                4),
            endpoint.getParams().getDay(),
            String.valueOf(day),
            false,
            4);
    ScreenBinding screenBinding = fragment.binding;
    // With no binding, the method ends here by throwing instead of continuing.
    if (screenBinding == null) {
      Intrinsics.p("binding");
      throw null;
    }
    // 0 is View.VISIBLE.
    screenBinding.loadingView.setVisibility(0);
    fragment.getDropsViewModel().clearCache();
    ScreenBinding screenBinding2 = fragment.binding;
    if (screenBinding2 == null) {
      Intrinsics.p("binding");
      throw null;
    }
    RecyclerView.Adapter adapter =
        ((RecyclerView) screenBinding2.content.recyclerView).getAdapter();
    // A list without an adapter skips this step; the page still loads.
    if (adapter != null) {
      adapter.a.b();
    }
    Objects.requireNonNull(fragment.getDropsViewModel());
    fragment.getDropsViewModel().loadPage(currentHref);
  }

  public final TradingPostDropsFragment fragment;
  public final Endpoint endpoint;
}
