/*
 * Callback that receives a TradingPostRefineDialog when that dialog reports an update.
 */
package unnamed;

public interface UpdateCallback {
    void onUpdate(TradingPostRefineDialog dialog);
}
