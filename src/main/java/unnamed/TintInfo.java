/*
 * Plain holder for a tint list and a tint mode, with flags that record whether each was explicitly
 * set.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public class TintInfo {
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;
    public boolean hasTintMode = false;
    public boolean hasTintList = false;
}
