/*
 * Single-method callback that receives a trading post refine fragment.
 */
package unnamed;

import com.tallatia.editorial.pages.tradingPost.TradingPostRefineFragment;

public interface TradingPostRefineListener
{
    void onRefineRequested(TradingPostRefineFragment fragment);
}
