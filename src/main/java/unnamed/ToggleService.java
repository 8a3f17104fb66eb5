/*
 * Binder interface with a single call that passes one boolean between processes. asInterface
 * returns the local object when the binder belongs to this process; otherwise it wraps the binder
 * in ToggleProxy, which packs the call into a Parcel and sends it as transaction code 1.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ToggleService extends IInterface
{
    void onUnsyncableAccountDone(boolean isReady) throws RemoteException;

    abstract class ToggleStub extends Binder implements ToggleService
    {
        /**
         * Interface descriptor used for the local lookup in asInterface.
         */
        private static final String DESCRIPTOR = com.bumptech.glide.ok35.v8YV1("");

        public static ToggleService getDefaultImpl() {
            return ToggleProxy.sDefaultImpl;
        }

        public static ToggleService asInterface(IBinder obj)
        {
            // A null binder yields null rather than a proxy.
            if (obj == null)
                return null;

            IInterface arg = obj.queryLocalInterface(DESCRIPTOR);
            // queryLocalInterface returns an object only when one is registered in this process
            // under DESCRIPTOR, so no proxy is needed in that case.
            if ((arg != null) && (arg instanceof ToggleService)) {
                return (ToggleService)arg;
            }
            return new ToggleProxy(obj);
        }

        private static class ToggleProxy implements ToggleService
        {

            private IBinder mRemote;
            /**
             * Fallback used when transact returns false; while it is unset, getDefaultImpl returns
             * null.
             */
            public static ToggleService sDefaultImpl;

            ToggleProxy(IBinder remoteObject)
            {
                mRemote = remoteObject;
            }

            @Override
            public void onUnsyncableAccountDone(boolean isReady) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken(com.bumptech.glide.ok35.v8YV1(""));
                    // The boolean travels as an int, 1 for true and 0 for false, after the
                    // interface token that the receiver checks.
                    _data.writeInt(isReady ? 1 : 0);
                    // Flag 0 makes the call synchronous. A false result from transact sends the
                    // call to the default implementation if one is set, and the reply is then not
                    // read.
                    if (!mRemote.transact(1, _data, _reply, 0) && ToggleStub.getDefaultImpl() != null) {
                        ToggleStub.getDefaultImpl().onUnsyncableAccountDone(isReady);
                        return;
                    }

                    // Rethrows any exception the remote side wrote into the reply.
                    _reply.readException();
                } finally {
                    // Both pooled parcels are recycled on every path, including the early return.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IBinder asBinder()
            {
                return mRemote;
            }
        }
    }
}
