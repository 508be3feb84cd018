/*
 * Contract for a parcelable selection of type S. An implementation builds its own input view,
 * reports changes through a callback, and exposes the selection as an S value, ranges, single
 * days, description text, header text and a completeness flag.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.datepicker.CalendarConstraints;

import java.util.Collection;

public interface DateSelector<S> extends Parcelable{

    View createView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState,
            CalendarConstraints constraints,
            ResultCallback2<S> onSelectionChangedListener);

    String getSelectionDescription(Context context);

    S getSelection();

    /**
     * Takes one long value; how it maps onto S is left to each implementation.
     */
    void setSelection(long selection);

    Collection<Pair3<Long, Long>> getSelectedRanges();

    Collection<Long> getSelectedDays();

    int getHeaderText(Context context);

    boolean isSelectionComplete();
}
