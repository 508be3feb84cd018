/*
 * Draws a section-header label over a RecyclerView and reserves room above the items where a
 * section starts. The single header view is inflated on the first onDrawOver, measured to the
 * parent's width and laid out at the origin; its layout listener stores the header's bottom in
 * headerOffset and invalidates the decorations, and getItemOffsets then uses that value as each
 * section item's top offset. On each draw, the code walks the visible children, asks the
 * SectionCallback for each child's title and redraws the same header view above a child wherever
 * the title changes or a section starts. When sticky is set, the header is clamped to the top
 * edge, so the first visible section's header stays pinned.
 */
package com.quarelix.android.common.views.RecyclerViewDecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.editorial.R;
import com.tallatia.editorial.life.HBUtil;

public class GeneralStickyHeaderItemDecoration extends RecyclerView.ItemDecoration{

    private TextView header;

    /**
     * When true, the drawn header is never moved above the parent's top edge; when false, it
     * scrolls off with its child.
     */
    private boolean sticky;

    private View headerView;

    /**
     * Header height in pixels; because the header is laid out from y = 0, the bottom edge reported
     * to the layout listener equals its measured height.
     */
    private int headerOffset;

    private String TAG = GeneralStickyHeaderItemDecoration.class.getSimpleName();

    private Context context;

    /**
     * isSection tells whether an adapter position starts a section, and getSectionHeader gives
     * that position's title; a null title stops header drawing for the rest of the frame.
     */
    public interface SectionCallback {
        boolean isSection(int position);

        int getItemPosition(int position);

        CharSequence getSectionHeader(int position);
    }

    private static class VIEW_TYPES {
        final static int NORMAL = 0;
        final static int ADVIEW = 1;
        final static int LOADING = 2;
        final static int FEATUREDBANNERS = 3;
        final static int CHANNEL = 4;
    }

    private final SectionCallback sectionCallback;


    public GeneralStickyHeaderItemDecoration(Context context,boolean isSticky, @NonNull SectionCallback sectionCallback) {
        sticky = isSticky;
        this.context = context;
        this.sectionCallback = sectionCallback;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // headerOffset is 0 until the header view has been laid out on the first draw; that layout
        // then invalidates the decorations, so the next layout pass reserves the space.
        int pos = parent.getChildAdapterPosition(view);
        // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for a view with no adapter
        // position, and that value is passed to the callback unchanged.
        if (sectionCallback.isSection(pos)) {
            Log.d(TAG,"header pos = " + pos);
            outRect.top = headerOffset;
        }else if (HBUtil.INSTANCE.isTablet(context)){
            // On tablets the items beside the header row (one or two per row) are offset too
            int headerViewPosition = pos - (HBUtil.INSTANCE.isLandscape(context) ? 2 : 1);
            if (headerViewPosition < 0) {
                headerViewPosition = 0;
            }
            if (sectionCallback.isSection(headerViewPosition)
                    || (HBUtil.INSTANCE.isLandscape(context) && sectionCallback.isSection(Math.max(0, pos - 1)))) {
                outRect.top = headerOffset;
                Log.d(TAG,"should offset at position = " + pos);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);

        // Created lazily here because the parent's width is only known once it has been laid out.
        if (headerView == null) {

            headerView = inflateHeaderView(parent);

            header = headerView.findViewById(R.id.header);

            if (HBUtil.INSTANCE.isTablet(parent.getContext())) {
                headerView.setBackgroundColor(Color.parseColor("#ecebf3"));
            } else {
                header.setPadding((int) parent.getContext().getResources().getDimension(R.dimen.header_padding), (int) parent.getContext().getResources().getDimension(R.dimen.header_padding), 0, 0);
                headerView.setBackgroundColor(ContextCompat.getColor(parent.getContext(), R.color.common_background));
            }
            headerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Decorations are invalidated only when the height changes, so a stable header
                    // does not trigger another layout pass on every draw.
                    if (headerOffset != bottom) {
                        headerOffset = bottom;
                        parent.invalidateItemDecorations();
                    }
                }
            });
            fixLayoutSize(headerView, parent);
        }
        CharSequence previousHeader = "";
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            View childNext = parent.getChildAt(i - 1);
            final int position = parent.getChildLayoutPosition(child);
            parent.getChildLayoutPosition(childNext);
            // The text is set before each draw, so every header drawn in this pass shows the title
            // of the child it sits above.
            CharSequence title = sectionCallback.getSectionHeader(position);
            header.setText(title);

            // A null title ends drawing for every later child in this frame, not only this one.
            if (title == null) {
                return;
            }
            // The first child is always drawn unless its title is empty, and in sticky mode this
            // is the pinned header; after that, a header is drawn only where the title changes or
            // the callback marks a section start.
            if (!previousHeader.equals(title) || sectionCallback.isSection(position)) {
                drawHeader(canvas, child, headerView, position);
                previousHeader = title;
            }
        }
    }

    /**
     * Subtracts position / (offset + 1) from positions above offset and clamps negatives to 0. For
     * example, with offset 3, position 9 gives 9 - 9 / 4 = 7; position 3 or below is returned as
     * is.
     */
    protected int getActualPosition(int position, int offset){
        if (offset == 0 || position <= offset) {
            return position < 0 ? 0 : position;
        }else{
            int calculated = position - position / (offset + 1);
            return calculated < 0 ? 0 : calculated;
        }
    }

    private void drawHeader(Canvas c, View child, View headerView, int position) {
        // The save and restore calls keep the translation from leaking into drawing done after
        // this header.
        c.save();
        if (sticky) {
            // Example: with a child top of 30 and a header height of 80, sticky mode translates by
            // max(0, -50) = 0 and pins the header; non-sticky mode translates by -50, so the
            // header is partly off screen.
            c.translate(0, Math.max(0, child.getTop() - headerView.getHeight()));
        } else {
            c.translate(0, child.getTop() - headerView.getHeight());
        }
        headerView.draw(c);
        c.restore();
    }


    private View inflateHeaderView(RecyclerView parent) {

        // The view is inflated against the parent without attaching it, so it still gets layout
        // params, which fixLayoutSize reads.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drop_header, parent, false);
    }



    /**
     * Measures the header view to make sure its size is greater than 0 and will be drawn
     */
    private void fixLayoutSize(View view, ViewGroup parent) {

        // Specs for parent (RecyclerView)
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        // UNSPECIFIED lets the header take its natural height rather than being bounded by the
        // list.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

        // Specs for children (headers)
        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,parent.getPaddingLeft() + parent.getPaddingRight(), view.getLayoutParams().width);
        // getChildMeasureSpec removes the parent's padding and applies the header's own layout
        // params; for example, MATCH_PARENT gives the parent width minus its horizontal padding.
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,parent.getPaddingTop() + parent.getPaddingBottom(), view.getLayoutParams().height);

        view.measure(childWidthSpec, childHeightSpec);

        // Laying out at (0, 0) makes bottom equal the measured height, which fires the layout
        // listener that fills headerOffset.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Log.d(TAG,"childWidth = " + view.getMeasuredWidth());
    }
}
