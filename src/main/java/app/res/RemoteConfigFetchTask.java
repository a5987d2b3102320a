package app.res;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.soldatro.soldatro.App;

/**
 * Binds app, remote config and error callback at construction; every invoke call repeats
 * fetchRemoteConfig with those same objects.
 */
public final class RemoteConfigFetchTask implements Function0 {
    public final App app;
    public final FirebaseRemoteConfig remoteConfig;
    public final Function2 onError;

    public RemoteConfigFetchTask(App app, FirebaseRemoteConfig remoteConfig, Function2 onError) {
        this.app = app;
        this.remoteConfig = remoteConfig;
        this.onError = onError;
    }

    @Override
    public final Object invoke() {
        return App.fetchRemoteConfig(this.app, this.remoteConfig, this.onError);
    }
}
