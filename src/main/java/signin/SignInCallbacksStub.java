/*
 * Receiving side of the sign-in callback binder, constructed with its interface descriptor, which
 * dispatches each incoming transaction by its code. For each known code the arguments are taken
 * from the parcel in order and cast to their types. Subclasses implement onSignInResponse to
 * receive code 8's payload.
 */
package signin;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

public abstract class SignInCallbacksStub extends e4.b_2 implements SignInCallbacks {

    public SignInCallbacksStub() {
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    // Only transaction 8 is forwarded; the other known transactions are read and ignored.
    @Override
    protected final boolean w2(int code, Parcel parcel, Parcel reply, int flags) {
        switch (code) {
            case 8:
                SignInResponse response = (SignInResponse) e4.c_2.a(parcel, SignInResponse.CREATOR);
                e4.c_2.b(parcel);
                onSignInResponse(response);
                break;
            case 9:
                final ConsentResult consentResult = (ConsentResult) e4.c_2.a(parcel, ConsentResult.CREATOR);
                e4.c_2.b(parcel);
                break;
            case 3:
                final ConnectionResult status = (ConnectionResult) e4.c_2.a(parcel, ConnectionResult.CREATOR);
                // Code 3 carries two values, a connection result followed by an intent result, so
                // they must be taken in this order.
                final SignInIntentResult sir = (SignInIntentResult) e4.c_2.a(parcel, SignInIntentResult.CREATOR);
                e4.c_2.b(parcel);
                break;
            case 4:
                final Status get = (Status) e4.c_2.a(parcel, Status.CREATOR);
                e4.c_2.b(parcel);
                break;
            case 6:
                final Status set = (Status) e4.c_2.a(parcel, Status.CREATOR);
                e4.c_2.b(parcel);
                break;
            case 7:
                final Status accountStatus = (Status) e4.c_2.a(parcel, Status.CREATOR);
                final GoogleSignInAccount gsia = (GoogleSignInAccount) e4.c_2.a(parcel, GoogleSignInAccount.CREATOR);
                e4.c_2.b(parcel);

                break;
            default:
                // Unknown codes return false and skip the reply write below.
                return false;
        }
        // Every handled code, including those whose values are dropped, gets a reply marked as
        // having no exception and returns true.
        reply.writeNoException();
        return true;
    }
}
