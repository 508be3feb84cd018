/*
 * Spaces channel items in a grid with a fixed column count. The first row has no top gap and later
 * rows get space on top. Outer columns get a full edge inset and half space toward their inner
 * neighbours.
 */
package com.quarelix.android.common.views;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GeneralChannelItemSpaceDecoration extends RecyclerView.ItemDecoration {
    private static final String TAG = GeneralChannelItemSpaceDecoration.class.getSimpleName();

    private int space;
    private Rect outRect;
    private int numOfColumnsVideoChannels;

    /**
     * Create a decoration that puts a certain amount of space along the outer edges
     * of list items.
     *
     * @param space amount of space to include as "padding"
     */
    public GeneralChannelItemSpaceDecoration(int space, int numOfColumnsVideoChannels) {
        this.space = space;
        this.numOfColumnsVideoChannels = numOfColumnsVideoChannels;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        this.outRect = outRect;
        // Positions 0 to numOfColumnsVideoChannels - 1 form the first row.
        if ((parent.getChildAdapterPosition(view)) <= numOfColumnsVideoChannels - 1) {
            this.outRect.top = 0;
        } else {
            this.outRect.top = space;
        }

        // The column comes from the position modulo the column count, which must be nonzero. With
        // 3 columns and space 10, position 4 is a middle column and gets 5 on the left and 5 on
        // the right.
        if (parent.getChildAdapterPosition(view) % numOfColumnsVideoChannels == 0) {
            this.outRect.right = space / 2;
            this.outRect.left = space;
        } else if (parent.getChildAdapterPosition(view) % numOfColumnsVideoChannels == numOfColumnsVideoChannels - 1) {
            this.outRect.right = space;
            this.outRect.left = space / 2;
        } else {
            this.outRect.right = space / 2;
            this.outRect.left = space / 2;
        }
    }
}
