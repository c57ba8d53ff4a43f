/*
 * Rebuilds a SignInConfiguration from a Parcel by reading tagged fields until the end position
 * returned by f9.a_2.u.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;

public final class SignInConfigCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = f9.a_2.u(parcel);
        String str = null;
        GoogleSignInOptions googleSignInOptions = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps the header's low 16 bits as the field id. Id 2 fills the string,
            // id 5 fills the GoogleSignInOptions, and any other id goes to f9.a_2.t. Fields absent
            // from the parcel stay null.
            switch ((char) readInt) {
                case 2:
                    str = f9.a_2.f(parcel, readInt);
                    break;
                case 5:
                    googleSignInOptions = f9.a_2.e(parcel, readInt, GoogleSignInOptions.CREATOR);
                    break;
                default:
                    f9.a_2.t(parcel, readInt);
                    break;
            }
        }
        f9.a_2.k(parcel, end);
        return new SignInConfiguration(str, googleSignInOptions);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SignInConfiguration[i];
    }
}
