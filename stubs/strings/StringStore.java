/*
 * Stand-in for the string-replacement library the app binds its translations with (not served
 * here): StringStore holds the translated strings per locale; InflationHooks passes each inflated
 * view through the installed interceptors and gives the activity resources whose strings come
 * from StringStore; TransformerInterceptor hands a view whose type has a registered
 * ViewTransformer the string resources of the attributes it supports, and any other text view its
 * text and hint from StringStore; TextBinding looks a string up for the current locale, falling
 * back to the app's resources.
 */
package strings;

import android.content.Context;
import android.content.res.Resources;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class StringStore {
    private static final Map<String, Map<?, ?>> strings = new HashMap<>();
    private static Context appContext;
    private static boolean enabled = true;

    private StringStore() {
    }

    public static synchronized void init(Context context) {
        appContext = context.getApplicationContext();
        strings.clear();
        enabled = true;
    }

    /** A locale's strings, by resource name; the language picks them. */
    public static synchronized void putStrings(Locale locale, Map<?, ?> values) {
        strings.put(locale.getLanguage(), values);
    }

    /** Off, the app's own resources give every string. */
    public static synchronized void setEnabled(boolean on) {
        enabled = on;
    }

    public static synchronized boolean isEnabled() {
        return enabled;
    }

    /** The string for the context's locale, or the app's resource when there is none. */
    public static String getString(Context context, int resId) {
        String value = translation(context.getResources(), resId);
        return value != null ? value : context.getResources().getString(resId);
    }

    /** The string for the locale of these resources, or null when there is none. */
    public static synchronized String translation(Resources resources, int resId) {
        Map<?, ?> values = enabled ? strings.get(resources.getConfiguration().getLocales().get(0).getLanguage()) : null;
        Object value = values != null ? values.get(resources.getResourceEntryName(resId)) : null;
        return value instanceof String ? (String) value : null;
    }
}
