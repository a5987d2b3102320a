/*
 * Builds the read-only property delegate that lazily yields a preferences DataStore for a Context.
 * preferencesDataStore checks its required arguments and wraps them in a
 * PreferenceDataStoreProperty. The $default variant first fills omitted arguments according to a
 * bit mask, then delegates to it.
 */
package datastore;

import android.content.Context;

import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.core.DataStore;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadOnlyProperty;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public abstract class PreferenceDataStoreDelegateKt {
    public static final ReadOnlyProperty<Context, DataStore<Preferences>> preferencesDataStore(String name, ReplaceFileCorruptionHandler replaceFileCorruptionHandler, Function1 produceMigrations, CoroutineScope scope) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(produceMigrations, "produceMigrations");
        Intrinsics.checkNotNullParameter(scope, "scope");
        return new PreferenceDataStoreProperty(name, replaceFileCorruptionHandler, produceMigrations, scope);
    }

    /**
     * Each mask bit stands for one omitted argument. Bit 2 clears the corruption handler, bit 4
     * selects the empty-migrations producer, and bit 8 builds a new scope. For example, mask 12
     * keeps the given handler but replaces both migrations and scope. The name has no bit and is
     * always passed through.
     */
    public static ReadOnlyProperty preferencesDataStore$default(String name, ReplaceFileCorruptionHandler replaceFileCorruptionHandler, Function1 unaryFunction, CoroutineScope coroutineScope, int mask, Object marker) {
        if ((mask & 2) != 0) {
            replaceFileCorruptionHandler = null;
        }
        if ((mask & 4) != 0) {
            unaryFunction = EmptyMigrationsProducer.INSTANCE;
        }
        if ((mask & 8) != 0) {
            // A new IO-dispatched scope with a SupervisorJob is built on every defaulted call, so
            // each such delegate owns its own scope. One failing child coroutine there does not
            // cancel its siblings.
            coroutineScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null)));
        }
        return preferencesDataStore(name, replaceFileCorruptionHandler, unaryFunction, coroutineScope);
    }
}
