/*
 * Binder interface with one one-way call, onFinished, which carries an optional SyncResult.
 * asInterface returns the local Stub when the binder is in the same process, and otherwise wraps
 * the binder in a Proxy. The Proxy packs the call into a Parcel and sends transaction code 2
 * without waiting for a reply.
 */
package unnamed;

import android.content.SyncResult;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** The sync caller's callback that AccountSyncAdapter answers: onFinished sends transaction 2 (sync finished). */
public interface IAppCallback extends IInterface {
    void onFinished(SyncResult result) throws RemoteException;

    abstract class Stub extends Binder implements IAppCallback {
        /**
         * The descriptor is both the interface token written into each call and the key for local
         * lookup, so both sides must compute the same string.
         */
        private static final String DESCRIPTOR = com.bumptech.glide.ok35.v8YV1("");

        public Stub() {
            // Registering under the descriptor lets queryLocalInterface in the same process return
            // this object directly, with no parceling.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null, a local implementation is returned as is, and anything else
         * gets a Proxy.
         */
        public static IAppCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IAppCallback) {
                return (IAppCallback) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IAppCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public void onFinished(SyncResult result) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A leading int marks presence, 1 followed by the result's parcel or 0 for
                    // null, so the receiver knows whether to unpack a SyncResult.
                    if (result != null) {
                        data.writeInt(1);
                        result.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // FLAG_ONEWAY with a null reply parcel returns without waiting, so the
                    // receiver's failures aren't reported back here.
                    remote.transact(2, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // The parcel is recycled in finally even when transact throws.
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
