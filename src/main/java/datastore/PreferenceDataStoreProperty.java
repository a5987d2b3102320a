/*
 * Creates one preferences DataStore per delegate instance on first access and returns that same
 * instance afterwards. getValue uses double-checked locking over a volatile cache. The factory
 * receives the configured corruption handler, migrations computed from the application context,
 * the scope, and a PreferencesFileProvider. That provider later resolves the file from this
 * object's name through getName.
 */
package datastore;

import android.content.Context;

import androidx.datastore.core.DataMigration;
import androidx.datastore.core.DataStore;
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler;
import androidx.datastore.preferences.core.PreferenceDataStoreFactory;
import androidx.datastore.preferences.core.Preferences;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.CoroutineScope;

import java.util.List;

public final class PreferenceDataStoreProperty implements ReadOnlyProperty<Context, DataStore<Preferences>> {
    /**
     * Written only inside the lock. Being volatile lets the unsynchronized fast path see a fully
     * published store.
     */
    private volatile DataStore<Preferences> cachedDataStore;
    private final ReplaceFileCorruptionHandler<Preferences> corruptionHandler;
    private final String name;
    private final Function1<? super Context, ? extends List<? extends DataMigration<Preferences>>> produceMigrations;
    private final CoroutineScope scope;
    /**
     * Private monitor for creation, so outside code synchronizing on this delegate cannot block or
     * interfere with it.
     */
    private final Object lock = new Object();

    public PreferenceDataStoreProperty(String name, ReplaceFileCorruptionHandler<Preferences> replaceFileCorruptionHandler, Function1<? super Context, ? extends List<? extends DataMigration<Preferences>>> produceMigrations, CoroutineScope scope) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(produceMigrations, "produceMigrations");
        Intrinsics.checkNotNullParameter(scope, "scope");
        this.name = name;
        this.corruptionHandler = replaceFileCorruptionHandler;
        this.produceMigrations = produceMigrations;
        this.scope = scope;
    }

    @Override
    public DataStore<Preferences> getValue(Context thisRef, KProperty<?> property) {
        DataStore<Preferences> create;
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        // Fast path: once the store exists, it is returned without taking the lock.
        DataStore<Preferences> dataStore = this.cachedDataStore;
        if (dataStore != null) {
            return dataStore;
        }
        synchronized (this.lock) {
            // Rechecked under the lock so that two threads racing past the fast path create only
            // one store.
            if (this.cachedDataStore == null) {
                // The application context is used instead of thisRef, so every caller's Context
                // maps to the same context for migrations and file lookup.
                Context applicationContext = thisRef.getApplicationContext();
                PreferenceDataStoreFactory dataStoreFactory = PreferenceDataStoreFactory.INSTANCE;
                ReplaceFileCorruptionHandler<Preferences> replaceFileCorruptionHandler = this.corruptionHandler;
                Function1<? super Context, ? extends List<? extends DataMigration<Preferences>>> unaryFunction = this.produceMigrations;
                Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                // Migrations are produced here, once, at creation time. The file provider is
                // passed uncalled, leaving the moment of file resolution to the factory.
                this.cachedDataStore = dataStoreFactory.create(replaceFileCorruptionHandler, unaryFunction.invoke(applicationContext), this.scope, new PreferencesFileProvider(applicationContext, this));
            }
            create = this.cachedDataStore;
            Intrinsics.checkNotNull(create);
        }
        return create;
    }

    /**
     * Static accessor that lets PreferencesFileProvider read the private name.
     */
    public static final String getName(PreferenceDataStoreProperty property) {
        return property.name;
    }
}
