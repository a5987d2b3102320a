/*
 * Parcelable sign-in response carrying a status code, a connection result and a resolution object.
 * They are written as SafeParcel fields 1, 2 and 3 inside an object header and read back by the
 * creator with the same ids. Callers reach the two objects through getters; the status code is
 * package-visible.
 */
package signin;

import U3.I_2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class SignInResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SignInResponse> CREATOR = new SignInResponseCreator();
    final int statusCode;
    private final ConnectionResult connectionResult;
    private final I_2 resolution;

    SignInResponse(int statusCode, ConnectionResult connectionResult, I_2 resolution) {
        this.statusCode = statusCode;
        this.connectionResult = connectionResult;
        this.resolution = resolution;
    }

    public final ConnectionResult getConnectionResult() {
        return this.connectionResult;
    }

    public final I_2 getResolution() {
        return this.resolution;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.statusCode);
        // Null objects are left out because of the false flag, so the creator keeps them null.
        SafeParcelWriter.writeParcelable(parcel, 2, this.connectionResult, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 3, this.resolution, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }

}
