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
import android.widget.TextView;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

public final class StringStore {
    private static final Map<String, Map<?, ?>> strings = new HashMap<>();
    private static final Map<TextView, int[]> views = new WeakHashMap<>();
    private static boolean enabled = true;

    private StringStore() {
    }

    public static synchronized void init(Context context) {
        strings.clear();
        views.clear();
        enabled = true;
    }

    /** A locale's strings, by resource name; the language picks them. */
    public static synchronized void putStrings(Locale locale, Map<?, ?> values) {
        strings.put(locale.getLanguage(), values);
    }

    /** Off, the app's own resources give every string; the bound text views show the change. */
    public static synchronized void setEnabled(boolean on) {
        if (enabled == on) return;
        enabled = on;
        for (Map.Entry<TextView, int[]> entry : views.entrySet()) show(entry.getKey(), entry.getValue());
    }

    /** Shows a text view's text and hint strings (0 for none) now and whenever translation is turned on or off. */
    public static synchronized void bind(TextView view, int text, int hint) {
        int[] ids = {text, hint};
        views.put(view, ids);
        show(view, ids);
    }

    private static void show(TextView view, int[] ids) {
        if (ids[0] != 0) view.setText(getString(view.getContext(), ids[0]));
        if (ids[1] != 0) view.setHint(getString(view.getContext(), ids[1]));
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
