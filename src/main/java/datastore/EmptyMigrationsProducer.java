/*
 * Supplies the default migration list for a preferences DataStore. It is a singleton one-argument
 * function that takes a Context and returns an empty list, so no migrations are configured.
 */
package datastore;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;

import java.util.List;

final class EmptyMigrationsProducer extends Lambda implements Function1 {
    public static final EmptyMigrationsProducer INSTANCE = new EmptyMigrationsProducer();

    EmptyMigrationsProducer() {
        // Arity 1 matches the single Context argument that invoke receives and casts.
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        return createEmptyMigrations((Context) obj);
    }

    public final List<Object> createEmptyMigrations(Context context) {
        Intrinsics.checkNotNullParameter(context, "");
        return CollectionsKt.emptyList();
    }
}
