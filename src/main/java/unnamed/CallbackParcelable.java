/*
 * Carries an IResultCallback binder across a Parcel. On the receiving side the constructor reads
 * the strong binder back into a callback. On the sending side writeToParcel writes the binder of
 * the current callback, first creating a LocalCallback stub if none is set. The lock in
 * writeToParcel stops two concurrent writes from each creating their own stub.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint({"BanParcelableUsage"})
public class CallbackParcelable implements Parcelable
{
    public static final Creator<CallbackParcelable> CREATOR = (Creator)new Creator<CallbackParcelable>() {
        public CallbackParcelable createFromParcel(final Parcel parcel) {
            return new CallbackParcelable(parcel);
        }
        
        public CallbackParcelable[] newArray(final int n) {
            return new CallbackParcelable[n];
        }
    };
    // Null after unparceling a null binder. writeToParcel replaces null with a local stub, so
    // writing never leaves it null.
    public IResultCallback callback;
    
    public CallbackParcelable(final Parcel parcel) {
        final IBinder binder = parcel.readStrongBinder();
        // read only to make sure the stub class is initialized
        final int classInit = IResultCallback.Stub.CLASS_INIT;
        IResultCallback result;
        // A null binder in the parcel gives a null callback, not a proxy around nothing.
        if (binder == null) {
            result = null;
        }
        else {
            // a local binder is used directly, a remote one is wrapped in a proxy
            final IInterface local = binder.queryLocalInterface(IResultCallback.DESCRIPTOR);
            result = local != null && local instanceof IResultCallback ? (IResultCallback)local : new IResultCallback.Stub.Proxy(binder);
        }
        this.callback = result;
    }
    
    public int describeContents() {
        return 0;
    }
    
    public void onResult(final int n, final Bundle bundle) {
    }
    
    public void writeToParcel(final Parcel parcel, final int n) {
        synchronized (this) {
            // The stub is created lazily and then reused, so later writes send the same binder.
            if (this.callback == null) {
                this.callback = new LocalCallback();
            }
            parcel.writeStrongBinder(this.callback.asBinder());
        }
    }
    
    public class LocalCallback extends IResultCallback.Stub
    {
    }
}
