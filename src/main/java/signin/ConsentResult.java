/*
 * Parcelable value holding a list of scope strings and an account name. It is written in the
 * SafeParcel format: field 1 is the list and field 2 the name, framed by an object header,
 * matching the ids its creator reads.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

public final class ConsentResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ConsentResult> CREATOR = new ConsentResultCreator();
    private final List scopes;
    private final String accountName;

    public ConsentResult(List scopes, String accountName) {
        this.scopes = scopes;
        this.accountName = accountName;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        List scopes = this.scopes;
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        // With the false flag a null list is left out rather than written, so the creator then
        // keeps it null.
        SafeParcelWriter.writeStringList(parcel, 1, scopes, false);
        SafeParcelWriter.writeString(parcel, 2, this.accountName, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
