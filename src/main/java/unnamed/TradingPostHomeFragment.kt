package unnamed

import androidx.fragment.app.Fragment

/**
 * The trading post's first screen, placed by TradingPostFragment at the bottom of its stack; the
 * screens pushed through TradingPostEvents are added above it.
 */
class TradingPostHomeFragment : Fragment()
