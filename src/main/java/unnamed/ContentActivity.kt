package unnamed

import android.os.Bundle
import com.zensatix.sdk.clients.ZensatixClient

/**
 * Plain content screen: the graph fills the same fields as for the generic response screen; it
 * shows the generic layout, whose container takes the content fragment.
 */
class ContentActivity : BaseActivity() {
    lateinit var zensatixClient: ZensatixClient
    lateinit var bookmarkCache: BookmarkCache
    lateinit var mobileConfigCacheManager: MobileConfigCache
    lateinit var contentHelper: ContentHelper
    lateinit var loggingManagerHelper: AnalyticsUserTracker

    private lateinit var binding: GenericResponseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GenericResponseBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
