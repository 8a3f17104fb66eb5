package unnamed;

import android.accounts.Account;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAccountService extends IInterface
{
  IBinder getBinder() throws RemoteException;

  void startSync(IAppCallback syncContext, String authority, Account account, Bundle extras)
    throws RemoteException;

  void onUnsyncableAccount(ToggleService callback)
    throws RemoteException;

  void cancelSync(IAppCallback syncContext)
    throws RemoteException;

  public static abstract class Stub extends Binder
    implements IAccountService
  {
    private static final String DESCRIPTOR = com.bumptech.glide.ok35.v8YV1("");

    public Stub()
    {
      attachInterface(this, com.bumptech.glide.ok35.v8YV1(""));
    }

    public IBinder asBinder()
    {
      return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      String descriptor = DESCRIPTOR;
      switch (code)
      {
      default:
        return super.onTransact(code, data, reply, flags);
      case INTERFACE_TRANSACTION:
        reply.writeString(descriptor);
        return true;
      case 4:
        data.enforceInterface(descriptor);
        IBinder _result = getBinder();
        reply.writeNoException();
        reply.writeStrongBinder(_result);
        return true;
      case 2:
        data.enforceInterface(descriptor);
        IBinder _arg0 = data.readStrongBinder();
        IAppCallback syncContext = IAppCallback.Stub.asInterface(_arg0);
        String _arg1 = data.readString();
        Account _arg2;
        if (data.readInt() != 0) {
          _arg2 = Account.CREATOR.createFromParcel(data);
        } else {
          _arg2 = null;
        }
        Bundle _arg3;
        if (data.readInt() != 0) {
          _arg3 = Bundle.CREATOR.createFromParcel(data);
        } else {
          _arg3 = null;
        }
        startSync(syncContext, _arg1, _arg2, _arg3);
        reply.writeNoException();
        return true;
      case 3:
        data.enforceInterface(descriptor);
        IBinder cancelBinder = data.readStrongBinder();
        IAppCallback cancelContext = IAppCallback.Stub.asInterface(cancelBinder);
        cancelSync(cancelContext);
        reply.writeNoException();
        return true;
      case 1:
        data.enforceInterface(descriptor);
        IBinder callbackBinder = data.readStrongBinder();
        ToggleService callback = ToggleService.ToggleStub.asInterface(callbackBinder);
        onUnsyncableAccount(callback);
        reply.writeNoException();
        return true;
      }
    }
  }
}
