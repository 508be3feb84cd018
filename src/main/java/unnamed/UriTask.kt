package unnamed

import android.net.Uri

/**
 * Result created for a [Uri]; the uri itself is not kept.
 */
public class UriTask(uri: Uri) : DataSource2.Result()
