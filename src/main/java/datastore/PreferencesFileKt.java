/*
 * Maps a store name to its file by appending ".preferences_pb" and resolving the result through
 * DataStoreFile.dataStoreFile. For example, name "settings" gives the DataStore file
 * "settings.preferences_pb".
 */
package datastore;

import android.content.Context;

import androidx.datastore.DataStoreFile;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public abstract class PreferencesFileKt {
    public static final File preferencesFile(Context context, String name) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(name, "name");
        return DataStoreFile.dataStoreFile(context, Intrinsics.stringPlus(name, ".preferences_pb"));
    }
}
