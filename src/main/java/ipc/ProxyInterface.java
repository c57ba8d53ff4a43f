/*
 * Wraps a remote IBinder together with its interface descriptor string so it can serve as an
 * IInterface; asBinder returns the wrapped binder unchanged.
 */
package ipc;

import android.os.IBinder;
import android.os.IInterface;

public class ProxyInterface implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public ProxyInterface(IBinder iBinder, String str) {
        this.binder = iBinder;
        this.descriptor = str;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
