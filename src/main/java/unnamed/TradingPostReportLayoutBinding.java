package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of tradingpost_report_layout: the two report choices. TradingPostReportDialog looks the
 * views up itself.
 */
public final class TradingPostReportLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout reportLayout;

  @NonNull
  public final TextView reportIncorrectInfo;

  @NonNull
  public final TextView submitAdditionalInfo;

  public TradingPostReportLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout reportLayout, @NonNull TextView reportIncorrectInfo,
      @NonNull TextView submitAdditionalInfo) {
    this.rootView = rootView;
    this.reportLayout = reportLayout;
    this.reportIncorrectInfo = reportIncorrectInfo;
    this.submitAdditionalInfo = submitAdditionalInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
