/*
 * Callback that receives a single Rect through accept.
 */
package unnamed;

import android.graphics.Rect;

public interface RectListener {
    void accept(Rect r);
}
