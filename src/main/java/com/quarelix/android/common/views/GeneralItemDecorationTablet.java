/*
 * Computes grid cell spacing on tablets from view type and span index, treating the first
 * itemCountBeforeArticle adapter positions as coming before the article grid. Every type but
 * loading gets a bottom gap. Normal and first-position cells also get column-based horizontal
 * insets, plus a top gap when they are in the first article row. A first-position cell drops its
 * bottom gap whenever items come before the articles.
 */
package com.quarelix.android.common.views;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GeneralItemDecorationTablet extends RecyclerView.ItemDecoration {
    private static final String TAG = GeneralItemDecorationTablet.class.getSimpleName();
    private int space;
    private int itemCountBeforeArticle;

    /**
     * Create a decoration that puts a certain amount of space along the outer edges
     * of list items.
     *
     * @param space amount of space to include as "padding"
     */
    public GeneralItemDecorationTablet(int space, int itemCountBeforeArticle) {
        this.space = space;
        this.itemCountBeforeArticle = itemCountBeforeArticle;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        int childPos = parent.getChildAdapterPosition(view);
        int type = parent.getAdapter().getItemViewType(childPos);
        int spanSize = 0;
        if (type != VIEW_TYPES.LOADING) {
            outRect.bottom = space;
        }

        switch (type) {
            case VIEW_TYPES.NORMAL:
            case VIEW_TYPES.FIRST_POSITION:
                spanSize = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanSize();
                // Checks for the first row of a six-unit grid: with span size 2, 6 / 2 = 3 cells
                // fit per row, so article offsets 0 to 2 get a top gap.
                if (childPos - itemCountBeforeArticle < 6 / spanSize) {
                    outRect.top = space;
                }

                switch (((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex()) {
                    case 0:
                        // Column insets scale with span size, using integer space / 6; for
                        // example, space 18 and span 3 give 3 * 3 = 9.
                        outRect.right = spanSize * (space / 6);
                        outRect.left = space;
                        break;
                    case 1:
                        break;
                    case 2:
                        outRect.right = (int) (spanSize * (space / 6) * 2.2);
                        outRect.left = (int) (spanSize * (space / 6) * 2.2);
                        break;
                    case 3:
                    case 4:
                        outRect.right = space;
                        outRect.left = spanSize * (space / 6);
                        break;
                }
        }

        // Runs after the switch, so it overrides the bottom gap set earlier.
        if (type == VIEW_TYPES.FIRST_POSITION && itemCountBeforeArticle != 0) {
            outRect.bottom = 0;
        }
    }

    public static class VIEW_TYPES {
        static final int NORMAL = 0;
        static final int ADVIEW = 1;
        static final int LOADING = 2;
        static final int FIRST_POSITION = 3;
        static final int CHANNEL = 4;
    }
}
