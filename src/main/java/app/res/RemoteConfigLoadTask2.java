/*
 * Function0 task that captures an App, a FirebaseRemoteConfig and an error callback. Each invoke
 * calls App.reloadRemoteConfig with them and returns its result.
 */
package app.res;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.soldatro.soldatro.App;

public final class RemoteConfigLoadTask2 implements Function0 {
    public final App app;
    public final FirebaseRemoteConfig remoteConfig;
    /**
     * The callback is not invoked here. It is handed on to reloadRemoteConfig together with the
     * other two captured objects.
     */
    public final Function2 onError;

    public RemoteConfigLoadTask2(App app, FirebaseRemoteConfig remoteConfig, Function2 onError) {
        this.app = app;
        this.remoteConfig = remoteConfig;
        this.onError = onError;
    }

    @Override
    public final Object invoke() {
        return App.reloadRemoteConfig(this.app, this.remoteConfig, this.onError);
    }
}
