package unnamed

import java.io.Serializable

/**
 * What a share of a post or page sends: its title, its address, its id and type.
 */
class BrowserParams(
    @JvmField var title: String? = null,
    @JvmField var url: String? = null,
    @JvmField var message: String? = null,
    @JvmField var id: String? = null,
    @JvmField var postType: String? = null,
    @JvmField var source: String? = null
) : Serializable
