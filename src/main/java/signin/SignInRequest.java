/*
 * Parcelable sign-in request holding an int and an options object. They are written as SafeParcel
 * fields 1 and 2 inside an object header, and the creator reads back the same ids.
 */
package signin;

import U3.G_2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class SignInRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SignInRequest> CREATOR = new SignInRequestCreator();
    final int requestId;
    final G_2 clientOptions;

    /**
     * The versionCode parameter is stored in requestId, so both names refer to field 1.
     */
    SignInRequest(int versionCode, G_2 clientOptions) {
        this.requestId = versionCode;
        this.clientOptions = clientOptions;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.requestId);
        SafeParcelWriter.writeParcelable(parcel, 2, this.clientOptions, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
