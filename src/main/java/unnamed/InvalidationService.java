/*
 * Binder interface for Room's multi-instance invalidation service, with Stub decoding incoming
 * transactions and Proxy encoding outgoing ones. Code 1 registers a callback under a name and
 * replies with a client id. Code 2 unregisters a callback and drops its client id, and is handled
 * inline by the stub because the interface has no method for it. Code 3 is a one-way call that
 * passes a client id and a table list. The stub casts itself to
 * MultiInstanceInvalidationService$a, so it only works when it is an instance of that class.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.room.MultiInstanceInvalidationService;
import androidx.room.MultiInstanceInvalidationService$a;

public interface InvalidationService extends IInterface {
   int b(b02 callback, String name) throws RemoteException;

   void c(int clientId, String[] tables) throws RemoteException;

   public abstract static class Stub extends Binder implements InvalidationService {
      public static final int DEFAULT_CODE = 0;

      public Stub() {
         this.attachInterface(this, "androidx.room.IMultiInstanceInvalidationService");
      }

      @Override
      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         // Calls in the user transaction range must carry this interface's token
         if (code >= 1 && code <= 16777215) {
            data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
         }

         // Any code other than 1, 2, 3 and the descriptor query falls through to Binder's default
         // handling.
         if (code != 1598968902) {
            if (code != 1) {
               if (code != 2) {
                  if (code != 3) {
                     return super.onTransact(code, data, reply, flags);
                  }

                  // Code 3 writes nothing to the reply because the proxy sends it one-way with no
                  // reply parcel.
                  int clientId = data.readInt();
                  String[] tables = data.createStringArray();
                  ((MultiInstanceInvalidationService$a)this).c(clientId, tables);
                  return true;
               }

               b02 callback = b02.a_2.k(data.readStrongBinder());
               int clientId = data.readInt();
               MultiInstanceInvalidationService$a stub = (MultiInstanceInvalidationService$a)this;
               u72.g(callback, "callback");
               MultiInstanceInvalidationService service = stub.this$0;
               // Holding the a_6 lock keeps the unregister and the removal of the client id
               // together with respect to other code that locks a_6.
               synchronized(service.a_6) {
                  service.a_6.unregister(callback);
                  service.a_5.remove(clientId);
               }

               reply.writeNoException();
               return true;
            }

            b02 callback = b02.a_2.k(data.readStrongBinder());
            String name = data.readString();
            // The client id returned by the service is written back after the no-exception marker,
            // which is the order the proxy reads it in.
            int clientId = ((MultiInstanceInvalidationService$a)this).b(callback, name);
            reply.writeNoException();
            reply.writeInt(clientId);
            return true;
         } else {
            // Interface descriptor query
            reply.writeString("androidx.room.IMultiInstanceInvalidationService");
            return true;
         }
      }

      @Override
      public IBinder asBinder() {
         return (IBinder)this;
      }

      public static class Proxy implements InvalidationService {
         public IBinder remote;

         public Proxy(IBinder remote) {
            this.remote = remote;
         }

         @Override
         public IBinder asBinder() {
            return this.remote;
         }

         @Override
         public int b(b02 callback, String name) throws RemoteException {
            // Both parcels come from the shared pool and are recycled in finally, even if transact
            // throws.
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
               data.writeStrongInterface((IInterface)callback);
               data.writeString(name);
               this.remote.transact(1, data, reply, 0);
               // A remote failure is rethrown here before the client id is read.
               reply.readException();
               int clientId = reply.readInt();
               return clientId;
            } finally {
               reply.recycle();
               data.recycle();
            }
         }

         @Override
         public void c(int clientId, String[] tables) throws RemoteException {
            Parcel data = Parcel.obtain();

            try {
               data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
               data.writeInt(clientId);
               data.writeStringArray(tables);
               // Flag 1 makes the call one-way, so no reply parcel is needed and the call returns
               // without waiting for the service.
               this.remote.transact(3, data, (Parcel)null, 1);
            } finally {
               data.recycle();
            }
         }
      }
   }
}
