/*
 * Holds a Context and a string key, both fixed at construction, for use as a
 * DiskCacheFactory.DirectoryProvider.
 */
package unnamed;

import android.content.Context;

public class ContextKeyHolder implements DiskCacheFactory.DirectoryProvider
{
    public final Context context;
    public final String key;
    
    public ContextKeyHolder(final Context context, final String key) {
        this.context = context;
        this.key = key;
    }
}
