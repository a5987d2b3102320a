package app.res;

import app.functions.BinaryFunction;
import app.functions.Supplier;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.soldatro.soldatro.App;

/**
 * Binds app, remote config and error callback at construction; every get2 call repeats
 * fetchRemoteConfig with those same objects.
 */
public final class RemoteConfigFetchTask implements Supplier {
    public final App app;
    public final FirebaseRemoteConfig remoteConfig;
    public final BinaryFunction onError;

    public RemoteConfigFetchTask(App app, FirebaseRemoteConfig remoteConfig, BinaryFunction onError) {
        this.app = app;
        this.remoteConfig = remoteConfig;
        this.onError = onError;
    }

    @Override
    public final Object get2() {
        return App.fetchRemoteConfig(this.app, this.remoteConfig, this.onError);
    }
}
