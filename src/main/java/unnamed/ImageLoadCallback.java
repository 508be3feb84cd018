/*
 * Single-method callback interface that receives an ImageView when it is invoked.
 */
package unnamed;

import android.widget.ImageView;

public interface ImageLoadCallback {
    void onImageLoaded(ImageView imageView);
}
