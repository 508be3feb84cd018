/*
 * Draws section headers over a RecyclerView from one reused header view, and reserves room above
 * section rows for them. A SectionCallback tells which positions start sections and what header
 * text each position has. onDrawOver inflates and measures the header once; a layout listener then
 * stores its bottom as headerOffset and re-runs getItemOffsets, which pushes section rows down,
 * along with neighbouring cells on tablets. A header is drawn above each child whose title differs
 * from the previous drawn title or that starts a section, and it is pinned at the top when sticky
 * is set.
 */
package com.quarelix.android.common.views;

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

public class GeneralStickyHeaderItemDecoration extends RecyclerView.ItemDecoration {
    private String TAG = GeneralStickyHeaderItemDecoration.class.getSimpleName();
    private boolean sticky;
    private final SectionCallback sectionCallback;
    /**
     * Inflated lazily on the first draw and reused for every header; header is its text view.
     */
    private View headerView;
    private TextView header;
    /**
     * Header height in pixels. It stays 0 until the header view is laid out, so earlier offsets
     * add no gap.
     */
    private int headerOffset;
    private Context context;

    public GeneralStickyHeaderItemDecoration(Context context, boolean sticky, @NonNull SectionCallback sectionCallback) {
        this.sticky = sticky;
        this.context = context;
        this.sectionCallback = sectionCallback;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int pos = parent.getChildAdapterPosition(view);

        if(sectionCallback.isSection(pos)){
            Log.d(TAG, "header pos = " + pos);
            outRect.top = headerOffset;
        }else if (HBUtil.isTablet(context) && (sectionCallback.isSection(pos-((HBUtil.isLandscape(context))?2:1) < 0 ? 0 : pos-((HBUtil.isLandscape(context))?2:1))
                || HBUtil.isLandscape(context) && sectionCallback.isSection(Math.max(0, pos - 1)))){
            outRect.top = headerOffset;
            Log.d(TAG, "should offset at position = " + pos);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        // This setup runs once. fixLayoutSize sizes the header to the RecyclerView's width.
        if(headerView == null){
            headerView = inflateHeaderView(parent);
            header = (TextView) headerView.findViewById(R.id.header);
            if (HBUtil.isTablet(parent.getContext())) {
                headerView.setBackgroundColor(Color.parseColor("#ecebf3"));
            }
            else {
                header.setPadding((int)parent.getContext().getResources().getDimension(R.dimen.header_padding),
                        (int)parent.getContext().getResources().getDimension(R.dimen.header_padding), 0, 0);
                headerView.setBackgroundColor(ContextCompat.getColor(parent.getContext(), R.color.common_background));
            }

            headerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Comparing first stops invalidateItemDecorations from running on every layout
                    // pass; a changed height re-runs the offset calculation with the new gap.
                    if (headerOffset != bottom) {
                        headerOffset = bottom;
                        parent.invalidateItemDecorations();
                    }
                }
            });

            fixLayoutSize(headerView, parent);
        }

        // Walks the visible children top to bottom, setting the text before each draw so every
        // drawn copy of the shared view shows that child's title.
        CharSequence previousHeader = "";
        for(int i = 0; i < parent.getChildCount(); i++){
            View child = parent.getChildAt(i);
            View childPrevious = parent.getChildAt(i-1);

            final int position = parent.getChildLayoutPosition(child);
            int previousPos = parent.getChildLayoutPosition(childPrevious);

            final CharSequence title = sectionCallback.getSectionHeader(position);
            header.setText(title);

            // A null title stops header drawing for the rest of the children in this frame.
            if (title == null) return;

            // Consecutive children with the same title get one header, above the first of them,
            // unless a later child starts a new section.
            if(!previousHeader.equals(title) || sectionCallback.isSection(position)){
                drawHeader(c, child, headerView, position);
                previousHeader = title;
            }
        }
    }

    /**
     * Maps a position in a list with one extra item after every period items to a content index,
     * clamped at 0. For example, period 3 and pos 10 give 10 - 10 / 4 = 8; period 0, or pos up to
     * period, returns pos unchanged.
     */
    protected int getActualPosition(int pos, int period) {
        if (period == 0 || pos <= period)
            return pos >= 0 ? pos : 0;
        else {
            int newPos = pos - pos / (period + 1);
            if (newPos >= 0)
                return newPos;
            else
                return 0;
        }
    }

    private void drawHeader(Canvas c, View child, View headerView, int position){
        c.save();
        if(sticky){
            // Sticky mode clamps the shift at 0 so the header stays pinned to the top; non-sticky
            // mode puts it directly above the child. Save and restore keep the translation from
            // reaching later drawing.
            c.translate(0, Math.max(0, child.getTop() - headerView.getHeight()));
        }else{
            c.translate(0, child.getTop() - headerView.getHeight());
        }
        headerView.draw(c);
        c.restore();
    }

    private View inflateHeaderView(RecyclerView parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drop_header, parent, false);
    }

    private void fixLayoutSize(View view, ViewGroup parent){
        // Width is exact to the RecyclerView and height is unspecified, then parent padding and
        // the header's layout params refine both. The view is measured and laid out by hand
        // because it is drawn directly and never added to a parent.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(),
                view.getLayoutParams().width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                parent.getPaddingTop() + parent.getPaddingBottom(),
                view.getLayoutParams().height);

        view.measure(childWidthSpec, childHeightSpec);

        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Log.d(TAG, "childWidth = " + view.getMeasuredWidth());
    }

    /**
     * getItemOffsets passes adapter positions to these methods, and onDrawOver passes layout
     * positions.
     */
    public interface SectionCallback{
        boolean isSection(int position);
        int getItemPosition(int position);
        CharSequence getSectionHeader(int position);
    }

    private static class VIEW_TYPES {
        static final int NORMAL = 0;
        static final int ADVIEW = 1;
        static final int LOADING = 2;
        static final int FEATUREDBANNERS = 3;
        static final int CHANNEL = 4;
    }
}
