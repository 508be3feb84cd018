/*
 * Callback that receives a TradingPostBrandListFragment through its single method.
 */
package unnamed;

import com.tallatia.editorial.pages.tradingPost.TradingPostBrandListFragment;

public interface TradingPostListener {

    void accept(TradingPostBrandListFragment fragment);
}
