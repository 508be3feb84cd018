/*
 * Key whose transform returns a resource adapted to a requested output width and height.
 */
package unnamed;

import android.content.Context;

public interface ResourceTransformation<T> extends Key {

  Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight);
}
