package com.quarelix.android.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GapWorker;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Custom GridLayoutManager to stop crashes on certain Item view calls.
 */
public class CustomGridLayoutManager extends GridLayoutManager {

    /**
     * Built once from m_2 as it stands right after the superclass constructor returns. Nothing
     * here rebuilds it if m_2 changes later.
     */
    public OrientationHelper orientationHelper = OrientationHelper.createOrientationHelper(this, m_2);

    /**
     * Creates a vertical GridLayoutManager
     *
     * @param context   Current context, will be used to access resources.
     * @param spanCount The span count passed to the superclass
     */
    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        // Only this constructor sets p. The four-argument constructor leaves it as the superclass
        // set it.
        p = 6;
        if (true != e_3) {
            e_3 = true;
            ((RecyclerView.LayoutManager) this).a = 0;
            RecyclerView recyclerView = this.a_6;
            if (recyclerView != null) {
                recyclerView.a_22.o();
            }
        }
    }

    public CustomGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
                                   int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean W0() {
        return false;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // Any exception from the superclass layout is swallowed, so layout stops wherever it
            // failed.
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            if (e instanceof IndexOutOfBoundsException) {
                // do nothing
            }
        }
    }

    /**
     * Additionally prefetches the positions following the last child when scrolling forward,
     * or preceding the first child when scrolling back.
     */
    @Override
    public void collectAdjacentPrefetchPositions(int dx, int dy, RecyclerView.State state,
                                                 RecyclerView.LayoutManager.LayoutPrefetchRegistry prefetchRegistry) {
        super.collectAdjacentPrefetchPositions(dx, dy, state, prefetchRegistry);
        // Only movement along the layout axis counts: dx when horizontal, dy otherwise.
        final int delta = (m_2 == RecyclerView.HORIZONTAL) ? dx : dy;
        // Returning here also keeps I(J() - 1) below from being called with -1.
        if (J() == 0 || delta == 0) {
            // can't support this scroll, so don't bother prefetching
            return;
        }

        final int referenceChildPosition;
        final int layoutDirection;
        if (delta > 0) {
            layoutDirection = 1;
            referenceChildPosition = J() - 1;
        } else {
            layoutDirection = -1;
            referenceChildPosition = 0;
        }

        final View referenceChild = I(referenceChildPosition);
        // Example with p = 6: if Z gives 10 and the scroll is forward, reference is 11 and
        // positions 12 to 17 are offered.
        final int reference = Z(referenceChild) + layoutDirection;

        int adapterItemCount = state.b();
        // A negative distance is clamped to 0 when registering.
        final int offset = orientationHelper.b(referenceChild) - orientationHelper.g();

        if (layoutDirection == 1) {
            // positions after the reference child
            for (int i = reference + 1; i < reference + p + 1; i++) {
                // Candidates outside 0 to adapterItemCount - 1 are skipped, so lists near either
                // end get fewer than p.
                if (i >= 0 && i < adapterItemCount) {
                    ((GapWorker.LayoutPrefetchRegistryImpl) prefetchRegistry).a(i, Math.max(0, offset));
                }
            }
        } else {
            // positions before the reference child
            for (int i = reference - 1; i > reference - p - 1; i--) {
                if (i >= 0 && i < adapterItemCount) {
                    ((GapWorker.LayoutPrefetchRegistryImpl) prefetchRegistry).a(i, Math.max(0, offset));
                }
            }
        }
    }
}
