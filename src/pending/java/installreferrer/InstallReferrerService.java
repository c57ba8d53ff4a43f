/*
 * Declares a Binder interface with one call that sends a Bundle to a remote service and reads a
 * Bundle back. Stub.Proxy implements it over an IBinder: it writes an interface token and the
 * argument into a request parcel and runs a synchronous transact. It then checks the reply for a
 * remote exception and decodes an optional Bundle. Throwables from the exchange are rethrown
 * through sneakyThrow, so the interface method needs no throws clause.
 */
package installreferrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import aidl.BaseProxy;
import aidl.BaseStub;
import aidl.ParcelCodec;

public interface InstallReferrerService extends IInterface {

    public abstract Bundle getInstallReferrer(Bundle bundle);

    public static abstract class Stub extends BaseStub implements InstallReferrerService {
        public static final int TRANSACTION_getInstallReferrer = 0;

        public static final class Proxy extends BaseProxy implements InstallReferrerService {


            public Proxy(IBinder iBinder) {
                super(iBinder);
            }

            @Override
            public final Bundle getInstallReferrer(Bundle bundle) {
                try {
                    Parcel parcelObtain = Parcel.obtain();
                    parcelObtain.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
                    int marker = ParcelCodec.marker;
                    // The leading 1 tells the receiver a Bundle follows. The bundle must be
                    // non-null, or writeToParcel throws NullPointerException.
                    parcelObtain.writeInt(1);
                    bundle.writeToParcel(parcelObtain, 0);
                    Parcel parcelObtain2 = Parcel.obtain();
                    try {
                        // Flags 0 make the call synchronous, so the reply parcel is filled before
                        // transact returns.
                        this.remote.transact(1, parcelObtain, parcelObtain2, 0);
                        // readException rethrows any exception the remote side wrote into the
                        // reply, so a remote failure surfaces here rather than being read as data.
                        parcelObtain2.readException();
                    } catch (RuntimeException e) {
                        // On a RuntimeException the reply is recycled before the exception
                        // propagates.
                        parcelObtain2.recycle();
                        throw e;
                    } finally {
                        // The request parcel is recycled once the transact block finishes, on the
                        // normal path and when a RuntimeException escapes.
                        parcelObtain.recycle();
                    }
                    Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
                    // The reply begins with an int flag: 0 means the remote returned null, and any
                    // other value means a Bundle follows, read with Bundle.CREATOR.
                    Bundle bundle2 = (Bundle) (parcelObtain2.readInt() == 0 ? null
                            : (Parcelable) creator.createFromParcel(parcelObtain2));
                    // The reply is recycled only after the Bundle has been read out of it.
                    parcelObtain2.recycle();
                    return bundle2;
                } catch (Throwable thrown) {
                    // transact may throw RemoteException, which this method does not declare
                    throw sneakyThrow(thrown);
                }
            }

            /**
             * The unchecked cast to T lets the compiler accept throwing any Throwable without a
             * throws clause. At runtime the original exception is thrown unchanged, so the
             * declared RuntimeException is never actually returned.
             */
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }

    }
}
