package app.res;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.soldatro.soldatro.App;

/**
 * Same captured triple as the fetch task, but each invoke call re-invokes loadRemoteConfig with the
 * captured objects.
 */
public final class RemoteConfigLoadTask implements Function0 {
    public final App app;
    public final FirebaseRemoteConfig remoteConfig;
    public final Function2 onError;

    public RemoteConfigLoadTask(App app, FirebaseRemoteConfig remoteConfig, Function2 onError) {
        this.app = app;
        this.remoteConfig = remoteConfig;
        this.onError = onError;
    }

    @Override
    public final Object invoke() {
        return App.loadRemoteConfig(this.app, this.remoteConfig, this.onError);
    }
}
