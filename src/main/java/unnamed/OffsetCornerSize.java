/*
 * Corner size that adds a fixed offset to the size a wrapped corner size gives for the same
 * bounds, never going below zero. The constructor flattens nested wrappers so wrapped is never
 * itself an OffsetCornerSize.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class OffsetCornerSize implements le0 {
   public final le0 wrapped;
   public final float offset;

   public OffsetCornerSize(float offset, le0 wrapped) {
      // Offsets are summed while unwrapping, so offset 2 around (offset 3 around X) becomes offset
      // 5 around X.
      while(wrapped instanceof OffsetCornerSize) {
         offset += ((OffsetCornerSize)wrapped).offset;
         wrapped = ((OffsetCornerSize)wrapped).wrapped;
      }

      this.wrapped = wrapped;
      this.offset = offset;
   }

   @Override
   public float a(RectF bounds) {
      // A wrapped size of 4 with offset -6 gives max(0, -2) = 0.
      return Math.max(0.0F, this.wrapped.a(bounds) + this.offset);
   }

   @Override
   public boolean equals(Object other) {
      boolean result = true;
      if (this != other) {
         if (!(other instanceof OffsetCornerSize)) {
            return false;
         }

         OffsetCornerSize that = (OffsetCornerSize)other;
         if (this.wrapped.equals(that.wrapped) && this.offset == that.offset) {
            return result;
         }

         result = false;
      }

      return result;
   }

   @Override
   public int hashCode() {
      return Arrays.hashCode(new Object[]{this.wrapped, this.offset});
   }
}
