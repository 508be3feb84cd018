/*
 * Declares one callback that receives a TradingPostRefineOptionsFragment to bind.
 */
package unnamed;

import com.tallatia.editorial.pages.tradingPost.TradingPostRefineOptionsFragment;

public interface RefineOptionsListener {
	void bindRefineOptions(TradingPostRefineOptionsFragment refineOptions);
}
