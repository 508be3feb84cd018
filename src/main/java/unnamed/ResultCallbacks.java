/*
 * Groups ResultListener, a callback that receives one ResultValue.
 */
package unnamed;

public interface ResultCallbacks {

    interface ResultListener {
        void onResult(ResultValue result);
    }
}
