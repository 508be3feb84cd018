package unnamed;

import android.view.View;

import java.util.Comparator;

/**
 * Orders views by elevation, passing the two Z values to `ue3.x`.
 */
public final class ViewZComparator<T> implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      float firstZ = ((View)first).getZ();
      return ue3.x(firstZ, ((View)second).getZ());
   }
}
