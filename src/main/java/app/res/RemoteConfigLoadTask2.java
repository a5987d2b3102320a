package app.res;

import app.functions.BinaryFunction;
import app.functions.Supplier;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.soldatro.soldatro.App;

/**
 * Differs from RemoteConfigLoadTask only by delegating to reloadRemoteConfig; the captured app,
 * config and callback are the same kind.
 */
public final class RemoteConfigLoadTask2 implements Supplier {
    public final App app;
    public final FirebaseRemoteConfig remoteConfig;
    public final BinaryFunction onError;

    public RemoteConfigLoadTask2(App app, FirebaseRemoteConfig remoteConfig, BinaryFunction onError) {
        this.app = app;
        this.remoteConfig = remoteConfig;
        this.onError = onError;
    }

    @Override
    public final Object get2() {
        return App.reloadRemoteConfig(this.app, this.remoteConfig, this.onError);
    }
}
