/*
 * A `RatingBar` built with `ratingBarStyle` that lets `CompoundButtonHelper` load its attributes.
 * It widens its measured width to fit one tile per star.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RatingBar;

import com.zensatix.sdk.R;

public class StarRatingBar extends RatingBar {
   public final CompoundButtonHelper starHelper;

   public StarRatingBar(Context context, AttributeSet attrs) {
      super(context, attrs, R.attr.ratingBarStyle);
      ce5.a(this, getContext());
      this.starHelper = new CompoundButtonHelper(this);
      this.starHelper.loadFromAttributes(attrs, R.attr.ratingBarStyle);
   }

   @Override
   public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      // Without a sample tile the default measurement stands. Otherwise, for example, a 24px tile
      // with 5 stars requests 120px, resolved against the width spec, and the measured height is
      // kept.
      Bitmap sampleTile = this.starHelper.sampleTile;
      if (sampleTile != null) {
         int width = sampleTile.getWidth() * this.getNumStars();
         this.setMeasuredDimension(View.resolveSizeAndState(width, widthMeasureSpec, 0), this.getMeasuredHeight());
      }
   }
}
