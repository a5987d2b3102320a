/*
 * Brings localized text up at startup: initLocalization readies StringStore, registers
 * PortraitSelectionItemBinder with TransformerRegistry, installs TransformerInterceptor as an
 * inflation hook, then copies each locale map that LocalizationLoader parsed into StringStore, in
 * that order on every call, through the single INSTANCE.
 */
package app.portrait.binding;

import android.content.Context;

import inflation.InflationHooks;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import strings.StringStore;

import transformers.TransformerInterceptor;
import transformers.TransformerRegistry;

public final class LocalizationInitializer {
    public static final LocalizationInitializer INSTANCE = new LocalizationInitializer();

    private LocalizationInitializer() {
    }

    /**
     * A null context fails the Kotlin null check before any store, registry or hook is touched.
     */
    public final void initLocalization(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        StringStore.init(context);
        TransformerRegistry.register(PortraitSelectionItemBinder.INSTANCE);
        InflationHooks.install(TransformerInterceptor.INSTANCE);
        Map localizations = new LocalizationLoader().loadLocalizations(context);
        ArrayList results = new ArrayList(localizations.size());
        // A locale whose asset failed to load or parse has no entry in this map, so nothing is
        // stored for it.
        for (Map.Entry entry : (Set<Map.Entry>) localizations.entrySet()) {
            StringStore.putStrings((Locale) entry.getKey(), (Map) entry.getValue());
            results.add(Unit.INSTANCE);
        }
    }
}
