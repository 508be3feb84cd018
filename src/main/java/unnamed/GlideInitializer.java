/*
 * Contract for one callback that receives a Context and a builder argument.
 */
package unnamed;

import android.content.Context;

@Deprecated
public interface GlideInitializer {
  void initialize(Context context, com.bumptech.glide.b builder);
}
