/*
 * A Drawable-backed resource that estimates its size from the drawable's intrinsic dimensions.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class WrappedDrawableResource extends lt0<Drawable> {
   public WrappedDrawableResource(Drawable drawable) {
      super(drawable);
   }

   @Override
   public int a() {
      int width = this.a.getIntrinsicWidth();
      int height = this.a.getIntrinsicHeight();
      // Width times height times 4, never below 1. A 10x20 drawable gives 800, a -1x-1 drawable
      // gives 4, and a 0x10 drawable gives 0, which is raised to 1.
      return Math.max(1, height * width * 4);
   }

   @Override
   public Class<Drawable> c() {
      // Reports the drawable's runtime class, such as a subclass, rather than Drawable itself.
      return (Class<Drawable>) this.a.getClass();
   }

   @Override
   public void d() {
   }
}
