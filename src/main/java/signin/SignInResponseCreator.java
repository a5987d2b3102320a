/*
 * Rebuilds a sign-in response from a parcel by looping over SafeParcel fields until the header's
 * end. Id 1 is the int status, id 2 a connection result and id 3 the resolution, each built with
 * its CREATOR, and unknown ids are skipped.
 */
package signin;

import U3.I_2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInResponseCreator implements Parcelable.Creator {
    public SignInResponseCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        I_2 resolution = null;
        ConnectionResult connectionResult = null;
        // Absent fields leave the status at 0 and both objects null.
        int statusCode = 0;
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch(SafeParcelReader.getFieldId(header)) {
                case 1:
                    statusCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    connectionResult = SafeParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
                    break;
                case 3:
                    resolution = SafeParcelReader.createParcelable(parcel, header, I_2.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        // Throws a parse exception if reading did not stop exactly at the header's end, for
        // example when a field's length overruns it.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SignInResponse(statusCode, connectionResult, resolution);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignInResponse[size];
    }
}
