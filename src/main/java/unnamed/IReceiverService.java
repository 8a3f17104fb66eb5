/*
 * Binder interface with one call, sendBundle, which passes a Bundle to another process and returns
 * an int. Stub.asInterface returns a local implementation when the binder lives in the same
 * process. Otherwise it wraps the binder in a Proxy2, which marshals the call into a Parcel under
 * the interface descriptor string.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IReceiverService extends IInterface {
    int sendBundle(Bundle bundle) throws RemoteException;

    public abstract static class Stub extends Binder implements unnamed.IReceiverService {
        /**
         * A null binder gives null. The descriptor passed to queryLocalInterface must match the
         * one the proxy writes.
         */
        public static unnamed.IReceiverService asInterface(IBinder obj){
            if (obj == null) {
                return null;
            }
            IInterface iInterface = obj.queryLocalInterface("com.facebook.ppml.receiver.IReceiverService");
            if (iInterface != null && iInterface instanceof unnamed.IReceiverService) {
                return (unnamed.IReceiverService) iInterface;
            }
            return new unnamed.IReceiverService.Stub.Proxy2(obj);
        }

        private static class Proxy2 implements unnamed.IReceiverService {
            /**
             * Null unless assigned elsewhere; getDefaultImpl exposes it as the fallback when a
             * transaction is not handled.
             */
            public static unnamed.IReceiverService sDefaultImpl;
            private IBinder remote;

            Proxy2(IBinder iBinder){
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder(){
                return this.remote;
            }

            @Override
            public int sendBundle(Bundle bundle) throws RemoteException {
                // Both parcels come from the pool and are recycled in finally, even if the call
                // throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.facebook.ppml.receiver.IReceiverService");
                    // A leading 1 or 0 tells the receiver whether a Bundle follows, so a null
                    // bundle can be sent.
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Transaction code 1 identifies this method. If transact returns false and a
                    // default implementation exists, the call is handed to it instead.
                    if (!this.remote.transact(1, data, reply, 0) && unnamed.IReceiverService.Stub.getDefaultImpl() != null) {
                        return unnamed.IReceiverService.Stub.getDefaultImpl().sendBundle(bundle);
                    }
                    // Rethrows any exception written by the remote side before the int result is
                    // read.
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public static unnamed.IReceiverService getDefaultImpl() {
            return unnamed.IReceiverService.Stub.Proxy2.sDefaultImpl;
        }
    }
}
