package com.quarelix.android.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Custom GridLayoutManager to stop crashes on certain Item view calls.
 */
public class CustomGridLayoutManager extends GridLayoutManager {

    /**
     * Built once from the orientation as it stands right after the superclass constructor returns.
     * Nothing here rebuilds it if the orientation changes later.
     */
    public OrientationHelper orientationHelper = OrientationHelper.createOrientationHelper(this, getOrientation());

    /** How many positions past the last (or before the first) child are offered for prefetch. */
    private int prefetchCount = 2;

    /**
     * Creates a vertical GridLayoutManager
     *
     * @param context   Current context, will be used to access resources.
     * @param spanCount The span count passed to the superclass
     */
    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        // Only this constructor sets prefetchCount. The four-argument constructor leaves it as the superclass
        // set it.
        prefetchCount = 6;
        setItemPrefetchEnabled(true);
    }

    public CustomGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public CustomGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
                                   int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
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
        final int delta = (getOrientation() == RecyclerView.HORIZONTAL) ? dx : dy;
        // Returning here also keeps getChildAt(getChildCount() - 1) below from being called with -1.
        if (getChildCount() == 0 || delta == 0) {
            // can't support this scroll, so don't bother prefetching
            return;
        }

        final int referenceChildPosition;
        final int layoutDirection;
        if (delta > 0) {
            layoutDirection = 1;
            referenceChildPosition = getChildCount() - 1;
        } else {
            layoutDirection = -1;
            referenceChildPosition = 0;
        }

        final View referenceChild = getChildAt(referenceChildPosition);
        // Example with prefetchCount = 6: if getPosition gives 10 and the scroll is forward, reference is 11 and
        // positions 12 to 17 are offered.
        final int reference = getPosition(referenceChild) + layoutDirection;

        int adapterItemCount = state.getItemCount();
        // A negative distance is clamped to 0 when registering.
        final int offset = orientationHelper.getDecoratedEnd(referenceChild) - orientationHelper.getEndAfterPadding();

        if (layoutDirection == 1) {
            // positions after the reference child
            for (int i = reference + 1; i < reference + prefetchCount + 1; i++) {
                // Candidates outside 0 to adapterItemCount - 1 are skipped, so lists near either
                // end get fewer than prefetchCount.
                if (i >= 0 && i < adapterItemCount) {
                    prefetchRegistry.addPosition(i, Math.max(0, offset));
                }
            }
        } else {
            // positions before the reference child
            for (int i = reference - 1; i > reference - prefetchCount - 1; i--) {
                if (i >= 0 && i < adapterItemCount) {
                    prefetchRegistry.addPosition(i, Math.max(0, offset));
                }
            }
        }
    }
}
