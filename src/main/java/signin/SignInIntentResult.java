/*
 * Parcelable holding a result code, a request code and an optional Intent. It is written as
 * SafeParcel fields 1, 2 and 3 inside an object header, matching the ids its creator reads back.
 */
package signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class SignInIntentResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SignInIntentResult> CREATOR = new SignInIntentResultCreator();
    final int resultCode;
    private int requestCode;
    private Intent data;

    SignInIntentResult(int statusCode, int requestCode, Intent intent) {
        this.resultCode = statusCode;
        this.requestCode = requestCode;
        this.data = intent;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int resultCode = this.resultCode;
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, resultCode);
        SafeParcelWriter.writeInt(parcel, 2, this.requestCode);
        // With the false flag a null Intent is left out rather than written, and the creator then
        // keeps it null.
        SafeParcelWriter.writeParcelable(parcel, 3, this.data, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
