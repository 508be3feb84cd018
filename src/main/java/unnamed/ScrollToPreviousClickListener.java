/*
 * Click listener that smooth-scrolls a RecyclerView to the item before a fixed position, or stays
 * on the same position when it is not above zero.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollToPreviousClickListener implements View.OnClickListener {

    public final RecyclerView recyclerView;
    public final int position;

    public ScrollToPreviousClickListener(RecyclerView recyclerView, int position) {
        this.recyclerView = recyclerView;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(recyclerView, "$recyclerView");
        // For example, position 3 scrolls to 2, and position 0 scrolls to 0.
        recyclerView.smoothScrollToPosition(position > 0 ? position - 1 : position);
    }
}
