/*
 * Loads translations from app assets: for each locale in a fixed list it reads
 * "localization/<language>.json" as UTF-8 text, parses it with Gson and keeps the result as a
 * Locale-to-map pair. A locale whose file is missing, empty or not a JSON object is logged at
 * Error and skipped, so the returned map holds only the locales that parsed.
 */
package app.portrait.binding;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import co.touchlab.kermit.Logger;
import co.touchlab.kermit.Severity;

public final class LocalizationLoader {
    /**
     * Twenty locales, tried in this order; only the language part picks the file, so new
     * Locale("ar", "DZ") reads ar.json and Locale.CHINESE reads zh.json.
     */
    private final List locales = CollectionsKt.listOf(Locale.ENGLISH, new Locale("ar", "DZ"), Locale.GERMAN, new Locale("es", "ES"), Locale.FRENCH, new Locale("id", ""), Locale.ITALIAN, new Locale("he", ""), Locale.JAPANESE, Locale.KOREAN, new Locale("ms", ""), new Locale("nl", ""), new Locale("pl", ""), new Locale("pt", ""), new Locale("ru", ""), new Locale("th", ""), new Locale("tr", ""), new Locale("uk", "UA"), new Locale("vi", ""), Locale.CHINESE);
    /**
     * The token captures Object, so Gson yields its own Map type for a JSON object but a list or
     * string for other JSON, and the Map cast below then throws.
     */
    private final Type localizationType = new LocalizationTypeToken().getType();

    public LocalizationLoader() {
    }

    /**
     * Returns the asset's bytes decoded as UTF-8, with the buffer sized by stream.available(); an
     * IOException such as a missing file prints its stack trace and yields null instead of
     * propagating.
     */
    private final String readAssetText(Context context, String path) {
        try {
            InputStream stream = context.getAssets().open(path);
            Intrinsics.checkNotNullExpressionValue(stream, "open(...)");
            byte[] bytes = new byte[stream.available()];
            stream.read(bytes);
            stream.close();
            return new String(bytes, Charsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public final Map loadLocalizations(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ArrayList results = new ArrayList();
        for (Locale locale : (Iterable<Locale>) this.locales) {
            try {
                String assetText = readAssetText(context, "localization/" + locale.getLanguage() + ".json");
                Gson gson = new Gson();
                Object parsed = gson.fromJson(assetText, this.localizationType);
                // Gson returns null for null or empty text, so a missing or empty asset throws
                // here and lands in the catch below.
                Intrinsics.checkNotNullExpressionValue(parsed, "fromJson(...)");
                results.add(new Pair(locale, (Map) parsed));
            } catch (Exception e) {
                // The failure reaches Kermit only when the configured minimum severity is Error or
                // lower; otherwise it is dropped without a trace.
                Logger.Companion instance = Logger.Companion;
                String tag = instance.getTag();
                Severity logLevel = Severity.Error;
                if (instance.getConfig().getMinSeverity().compareTo(logLevel) <= 0) {
                    instance.processLog(logLevel, tag, e, "Failed to load localization for " + locale.getLanguage());
                }
            }
        }
        // The pairs pass through an array into the vararg mapOf; when no locale loaded, the result
        // is an empty map.
        Object[] array = results.toArray(new Pair[0]);
        return MapsKt.mapOf(Arrays.copyOf((Pair[]) array, array.length));
    }
}
