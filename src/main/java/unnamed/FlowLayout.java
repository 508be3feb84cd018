/*
 * Places children left to right in rows and starts a new row when the next child would pass the
 * available width, unless singleLine is set. onMeasure finds the size this wrapping needs within
 * the width the parent allows. onLayout repeats the same walk to position each child, mirrors
 * positions for right-to-left direction and tags each child with its row index. Spacing values
 * come from styled attributes or setters, and rowCount changes only in onLayout.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zensatix.editorial.R;

import java.util.WeakHashMap;

public class FlowLayout extends ViewGroup {
   public int lineSpacing;
   public int itemSpacing;
   /**
    * Number of rows used by the last onLayout pass; 0 when there are no children.
    */
   public int rowCount;
   public boolean singleLine = false;

   public FlowLayout(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      // Attribute index 1 supplies line spacing and index 0 item spacing, both defaulting to 0;
      // the array is recycled right after reading.
      TypedArray array = context.getTheme().obtainStyledAttributes(attrs, PackageUtils.styleable, 0, 0);
      this.lineSpacing = array.getDimensionPixelSize(1, 0);
      this.itemSpacing = array.getDimensionPixelSize(0, 0);
      array.recycle();
   }

   public boolean isSingleLine() {
      return this.singleLine;
   }

   public int getItemSpacing() {
      return this.itemSpacing;
   }

   public int getLineSpacing() {
      return this.lineSpacing;
   }

   public int getRowCount() {
      return this.rowCount;
   }

   @Override
   public void onLayout(boolean changed, int left, int top, int right, int bottom) {
      // With no children nothing is positioned and the row count drops to 0.
      if(this.getChildCount() == 0) {
         this.rowCount = 0;
      } else {
         this.rowCount = 1;
         WeakHashMap<View, ViewAnimation> animatorMap = ViewCompat.animatorMap;
         // Direction value 1 is right-to-left; then start padding is the right padding and end
         // padding the left one.
         boolean isRtl = ViewCompat.DirectionImpl.getLayoutDirection(this) == 1;
         int paddingStart;
         if(isRtl) {
            paddingStart = this.getPaddingRight();
         } else {
            paddingStart = this.getPaddingLeft();
         }

         int paddingEnd;
         if(isRtl) {
            paddingEnd = this.getPaddingLeft();
         } else {
            paddingEnd = this.getPaddingRight();
         }

         int childBottom = this.getPaddingTop();
         // Usable end edge in this view's coordinates: its width minus end padding.
         int maxRight = right - left - paddingEnd;
         int childStart = paddingStart;
         int childTop = childBottom;

         for(int i = 0; i < this.getChildCount(); ++i) {
            View child = this.getChildAt(i);
            // Visibility 8 is View.GONE; such children take no space and get row index -1.
            if(child.getVisibility() == 8) {
               child.setTag(R.id.row_index_key, Integer.valueOf(-1));
            } else {
               LayoutParams params = child.getLayoutParams();
               int marginStart;
               int marginEnd;
               if(params instanceof MarginLayoutParams) {
                  MarginLayoutParams marginParams = (MarginLayoutParams)params;
                  marginStart = MarginUtils.getMarginStart(marginParams);
                  marginEnd = MarginUtils.getMarginEnd(marginParams);
               } else {
                  marginEnd = 0;
                  marginStart = 0;
               }

               int childRight = child.getMeasuredWidth() + childStart + marginStart;
               // Example: with maxRight 300, childStart 220, marginStart 8 and width 90, the end
               // 318 passes 300 and the child moves to a new row; in single-line mode children go
               // past the edge instead.
               if(!this.singleLine && childRight > maxRight) {
                  // wrap to a new row below the last laid out child
                  childTop = this.lineSpacing + childBottom;
                  ++this.rowCount;
                  childStart = paddingStart;
               }

               // Stores the zero-based row index under R.id.row_index_key.
               child.setTag(R.id.row_index_key, Integer.valueOf(this.rowCount - 1));
               int childLeft = childStart + marginStart;
               childRight = child.getMeasuredWidth() + childLeft;
               childBottom = child.getMeasuredHeight() + childTop;
               // Right-to-left mirrors the span against maxRight: a child from 10 to 60 is placed
               // from maxRight-60 to maxRight-10.
               if(isRtl) {
                  child.layout(maxRight - childRight, childTop, maxRight - childStart - marginStart, childBottom);
               } else {
                  child.layout(childLeft, childTop, childRight, childBottom);
               }

               // Advance past the child, both margins and the item spacing to where the next child
               // starts.
               childStart += child.getMeasuredWidth() + marginStart + marginEnd + this.itemSpacing;
            }
         }
      }

   }

   @Override
   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      int width = MeasureSpec.getSize(widthMeasureSpec);
      int widthMode = MeasureSpec.getMode(widthMeasureSpec);
      int height = MeasureSpec.getSize(heightMeasureSpec);
      int heightMode = MeasureSpec.getMode(heightMeasureSpec);
      int maxWidth;
      // Integer.MIN_VALUE is MeasureSpec.AT_MOST and 1073741824 is EXACTLY; only these bound the
      // row width, and in UNSPECIFIED mode the bound is Integer.MAX_VALUE, so rows do not wrap in
      // practice.
      if(widthMode != Integer.MIN_VALUE && widthMode != 1073741824) {
         maxWidth = Integer.MAX_VALUE;
      } else {
         maxWidth = width;
      }

      int childLeft = this.getPaddingLeft();
      int childBottom = this.getPaddingTop();
      int maxRight = maxWidth - this.getPaddingRight();
      int childTop = childBottom;
      int maxChildRight = 0;

      for(int i = 0; i < this.getChildCount(); ++i) {
         View child = this.getChildAt(i);
         if(child.getVisibility() != 8) {
            // Each child is measured against this view's own specs, not against the space left in
            // its row.
            this.measureChild(child, widthMeasureSpec, heightMeasureSpec);
            LayoutParams params = child.getLayoutParams();
            int leftMargin;
            int rightMargin;
            if(params instanceof MarginLayoutParams) {
               MarginLayoutParams marginParams = (MarginLayoutParams)params;
               leftMargin = 0 + marginParams.leftMargin;
               rightMargin = 0 + marginParams.rightMargin;
            } else {
               rightMargin = 0;
               leftMargin = 0;
            }

            // Same wrap rule as onLayout, measured from the left padding.
            if(child.getMeasuredWidth() + childLeft + leftMargin > maxRight && !this.isSingleLine()) {
               childLeft = this.getPaddingLeft();
               childTop = childBottom + this.lineSpacing;
            }

            int childRight = child.getMeasuredWidth() + childLeft + leftMargin;
            childBottom = child.getMeasuredHeight() + childTop;
            // The furthest child end seen in any row becomes the content width.
            if(childRight > maxChildRight) {
               maxChildRight = childRight;
            }

            childLeft += child.getMeasuredWidth() + leftMargin + rightMargin + this.itemSpacing;
            // Only the child at the last index adds its right margin to the content width.
            if(i == this.getChildCount() - 1) {
               maxChildRight += rightMargin;
            }
         }
      }

      // Right and bottom padding are added here because left and top padding already sit in the
      // running positions.
      int finalWidth = this.getPaddingRight() + maxChildRight;
      int finalHeight = this.getPaddingBottom() + childBottom;
      // AT_MOST caps the content size, EXACTLY keeps the given size, UNSPECIFIED takes the content
      // size; e.g. content width 420 under AT_MOST 360 measures 360.
      if(widthMode != Integer.MIN_VALUE) {
         if(widthMode != 1073741824) {
            width = finalWidth;
         }
      } else {
         width = Math.min(finalWidth, width);
      }

      // Height follows the same three modes as width.
      if(heightMode != Integer.MIN_VALUE) {
         if(heightMode != 1073741824) {
            height = finalHeight;
         }
      } else {
         height = Math.min(finalHeight, height);
      }

      this.setMeasuredDimension(width, height);
   }

   /**
    * Only the field changes; no new layout is requested, so the value shows on the next measure
    * and layout pass.
    */
   public void setItemSpacing(int itemSpacing) {
      this.itemSpacing = itemSpacing;
   }

   public void setLineSpacing(int lineSpacing) {
      this.lineSpacing = lineSpacing;
   }

   public void setSingleLine(boolean singleLine) {
      this.singleLine = singleLine;
   }
}
