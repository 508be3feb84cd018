/*
 * Adds spacing around grid cells on tablet layouts, choosing insets from the item's adapter view
 * type and its GridLayoutManager span index. Normal and ad cells get horizontal insets that depend
 * on the column they start in, plus a bottom gap. Header cells get a bottom gap, and a top gap
 * only at adapter position zero. All other types get no offsets.
 */
package com.quarelix.android.common.views;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DropItemDecorationTablet extends RecyclerView.ItemDecoration {
    private static final String TAG = DropItemDecorationTablet.class.getSimpleName();
    private int space;
    private int itemCountBeforeArticle;

    /**
     * Create a decoration that puts a certain amount of space along the outer edges
     * of list items.
     *
     * @param space  amount of space to include as "padding"
     */
    public DropItemDecorationTablet(int space, int itemCountBeforeArticle) {
        this.space = space;
        this.itemCountBeforeArticle = itemCountBeforeArticle;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        int childPos = parent.getChildAdapterPosition(view);
        // Needs an attached adapter and a view with a valid adapter position, since the position
        // is passed straight to getItemViewType.
        int type = parent.getAdapter().getItemViewType(childPos);

        switch (type) {
            case DropItemDecorationTablet.VIEW_TYPES.ADVIEW:
            case DropItemDecorationTablet.VIEW_TYPES.NORMAL:
                // The cast assumes a GridLayoutManager. The inset unit is space / 6 with integer
                // division, so space 12 and span size 2 give 2 * 2 = 4.
                int spanSize = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanSize();

                switch (((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex()) {
                    case 0:
                        outRect.right = spanSize * (space / 6);
                        outRect.left = space;
                        break;
                    // Span index 1 sets no horizontal inset.
                    case 1:
                        break;
                    case 2:
                        // Index 2 gets wider symmetric insets: with space 12 and span 2, 2 * 2 *
                        // 2.2 = 8.8, which is cast down to 8 on each side.
                        outRect.right = (int) (spanSize * (space / 6) * 2.2);
                        outRect.left = (int) (spanSize * (space / 6) * 2.2);
                        break;
                    case 3:
                    case 4:
                        outRect.right = space;
                        outRect.left = spanSize * (space / 6);
                        break;

                }

                outRect.bottom = space;
                break;
            case DropItemDecorationTablet.VIEW_TYPES.HEADER:
                if (childPos == 0) {
                    outRect.top = space;
                }
                outRect.bottom = space;
                break;
            default:
                break;
        }
    }

    public static class VIEW_TYPES {

        static final int NORMAL = 0;
        static final int ADVIEW = 1;
        static final int LOADING = 2;
        static final int FEATUREDBANNERS = 3;
        static final int HEADER = 4;
    }
}
