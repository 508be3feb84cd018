/*
 * Binder-style interface that hands a Bundle result to the other side together with a callback.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface ResultDelivery extends IInterface {

    public void deliverResult(Bundle data, ResultCallback callback) throws RemoteException;
}
