package unnamed;

import com.tallatia.editorial.pages.tradingPost.TradingPostGenericActivity;

/**
 * Callback that receives a {@link TradingPostGenericActivity}.
 */
public interface ActivityConsumer {
    /**
     * Performs an operation on the given {@link TradingPostGenericActivity}.
     *
     * @param activity the {@link TradingPostGenericActivity} instance to operate on.
     */
    void accept(TradingPostGenericActivity activity);
}
