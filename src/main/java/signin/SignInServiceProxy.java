/*
 * Client-side proxy for the sign-in service binder, built with its interface descriptor. signIn
 * takes a parcel from the base class, hands it the request and then the callbacks, in that order,
 * and passes it on with call code 12.
 */
package signin;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class SignInServiceProxy extends e4.a_2 implements IInterface {
    SignInServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.signin.internal.ISignInService");
    }

    public final void signIn(SignInRequest req, SignInCallbacks callbacks) throws RemoteException {
        Parcel data = this.G();
        e4.c_2.c(data, req);
        e4.c_2.d(data, callbacks);
        this.v0(12, data);
    }
}
