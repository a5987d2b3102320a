/*
 * Rebuilds a sign-in request from a parcel by looping over SafeParcel fields until the header's
 * end. Id 1 sets the int, id 2 builds the options object with its CREATOR, and other ids are
 * skipped.
 */
package signin;

import U3.G_2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInRequestCreator implements Parcelable.Creator {
    public SignInRequestCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Absent fields leave the options null and the int at 0.
        G_2 clientOptions = null;
        int requestId = 0;
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch(SafeParcelReader.getFieldId(header)) {
                case 1:
                    requestId = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    clientOptions = SafeParcelReader.createParcelable(parcel, header, G_2.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }

        // Throws a parse exception if reading did not stop exactly at the header's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SignInRequest(requestId, clientOptions);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignInRequest[size];
    }
}
