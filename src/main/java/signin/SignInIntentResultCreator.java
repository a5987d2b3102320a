/*
 * Reads a sign-in intent result back from a parcel by walking SafeParcel fields up to the header's
 * end. Ids 1 and 2 are ints, id 3 is an Intent built with Intent.CREATOR, and unknown ids are
 * skipped so extra fields do not break the read.
 */
package signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInIntentResultCreator implements Parcelable.Creator {
    public SignInIntentResultCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Missing int fields stay 0 and a missing Intent stays null.
        int resultCode = 0;
        int requestCode = 0;
        Intent intent = null;
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch(SafeParcelReader.getFieldId(header)) {
                case 1:
                    resultCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    requestCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    intent = SafeParcelReader.createParcelable(parcel, header, Intent.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        // Throws a parse exception if reading did not stop exactly at the header's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SignInIntentResult(resultCode, requestCode, intent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignInIntentResult[size];
    }
}
