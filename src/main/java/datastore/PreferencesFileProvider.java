/*
 * Deferred file supplier handed to the DataStore factory. It captures the application context and
 * the owning property, and each invoke rebuilds the path from the property's name via
 * PreferencesFileKt.
 */
package datastore;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.File;

final class PreferencesFileProvider extends Lambda<File> implements Function0<File> {
    final Context $applicationContext;
    final PreferenceDataStoreProperty this$0;

    PreferencesFileProvider(Context context, PreferenceDataStoreProperty preferenceDataStoreProperty) {
        super(0);
        this.$applicationContext = context;
        this.this$0 = preferenceDataStoreProperty;
    }

    @Override
    public final File invoke() {
        Context context = this.$applicationContext;
        Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
        // The name is read through the static accessor because the property's field is private.
        return PreferencesFileKt.preferencesFile(context, PreferenceDataStoreProperty.getName(this.this$0));
    }
}
