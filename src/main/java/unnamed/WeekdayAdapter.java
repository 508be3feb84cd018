/*
 * Adapter for a calendar's weekday header row, one cell per day of the week, starting at the
 * locale's first day of the week and wrapping past the last. Each cell shows the day's short or
 * narrow name in the view's locale, and its content description holds the full name in the default
 * locale.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zensatix.editorial.R;

import java.util.Calendar;
import java.util.Locale;

public class WeekdayAdapter extends BaseAdapter {
  /**
   * Calendar style codes: 4 is NARROW_FORMAT, available from API 26, else 1, SHORT.
   */
  public static final int dayNameStyle =
      Build.VERSION.SDK_INT >= 26 ? 4 : 1;
  public final Calendar calendar;
  public final int daysInWeek;
  public final int firstDayOfWeek;

  public WeekdayAdapter() {
    Calendar umtCalendar = CalendarUtils.getCalendar();
    this.calendar = umtCalendar;
    // 7 is Calendar.DAY_OF_WEEK; its maximum is 7 for a Gregorian calendar.
    this.daysInWeek = umtCalendar.getMaximum(7);
    this.firstDayOfWeek = umtCalendar.getFirstDayOfWeek();
  }

  @Override
  public int getCount() {
    return daysInWeek;
  }

  @Override
  public Object getItem(int position) {
    int daysInWeek = this.daysInWeek;
    if (position >= daysInWeek) return null;
    // Wraps past the week's end: with Monday (2) first, position 6 gives 8, wrapped to 1, Sunday.
    int i = position + firstDayOfWeek;
    return Integer.valueOf(i > daysInWeek ? i - daysInWeek : i);
  }

  @Override
  public long getItemId(int position) {
    return 0;
  }

  @SuppressLint("WrongConstant")
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    TextView textView = (TextView) convertView;
    if (convertView == null) {
      textView =
          (TextView)
              PrefUtils.inflateView(
                  parent, R.layout.mtrl_calendar_day_of_week, parent, false);
    }
    Calendar calendar = this.calendar;
    int day = position + firstDayOfWeek;
    int days = daysInWeek;
    // The shared calendar is changed on every call, so it always holds the day of the last cell
    // drawn.
    calendar.set(7, day > days ? day - days : day);
    Locale locale = textView.getResources().getConfiguration().locale;
    textView.setText(calendar.getDisplayName(7, dayNameStyle, locale));
    textView.setContentDescription(
        String.format(
            parent.getContext()
                .getString(R.string.mtrl_picker_day_of_week_column_header),
            calendar.getDisplayName(7, 2, Locale.getDefault())));
    return textView;
  }
}
