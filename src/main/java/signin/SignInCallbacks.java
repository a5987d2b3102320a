/*
 * Binder interface with a single callback that receives the sign-in response.
 */
package signin;

import android.os.IInterface;

public interface SignInCallbacks extends IInterface {
    void onSignInResponse(SignInResponse response);
}
