/*
 * A Binder that registers itself as the local IInterface for the given descriptor and routes
 * incoming transactions to dispatchTransaction.
 */
package ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class StubBinder extends Binder implements IInterface {
    public StubBinder(String str) {
        attachInterface(this, str);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Codes up to 16777215 must start with this binder's descriptor, which enforceInterface
        // checks. Higher codes are offered to Binder's own handling first and fall through only
        // when it returns false.
        if (i <= 16777215) {
            parcel.enforceInterface(getInterfaceDescriptor());
        } else if (super.onTransact(i, parcel, parcel2, i2)) {
            return true;
        }
        return dispatchTransaction(i, parcel, parcel2);
    }

    public boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
        throw null;
    }
}
