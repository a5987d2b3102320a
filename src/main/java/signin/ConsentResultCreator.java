/*
 * Rebuilds a consent result from a parcel by reading SafeParcel fields until the object header's
 * end position. Id 1 fills the scope list, id 2 the account name, and any other id is skipped, so
 * extra fields do not break the read. Fields that are absent stay null.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class ConsentResultCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList scopes = null;
        String accountName = null;
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch(SafeParcelReader.getFieldId(header)) {
                case 1:
                    scopes = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 2:
                    accountName = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        // Confirms that reading stopped exactly at the header's end; otherwise the reader throws a
        // parse exception.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ConsentResult(scopes, accountName);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ConsentResult[size];
    }
}
