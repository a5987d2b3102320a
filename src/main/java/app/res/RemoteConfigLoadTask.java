package app.res;

import app.functions.BinaryFunction;
import app.functions.Supplier;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.soldatro.soldatro.App;

/**
 * Same captured triple as the fetch task, but each get2 call re-invokes loadRemoteConfig with the
 * captured objects.
 */
public final class RemoteConfigLoadTask implements Supplier {
    public final App app;
    public final FirebaseRemoteConfig remoteConfig;
    public final BinaryFunction onError;

    public RemoteConfigLoadTask(App app, FirebaseRemoteConfig remoteConfig, BinaryFunction onError) {
        this.app = app;
        this.remoteConfig = remoteConfig;
        this.onError = onError;
    }

    @Override
    public final Object get2() {
        return App.loadRemoteConfig(this.app, this.remoteConfig, this.onError);
    }
}
