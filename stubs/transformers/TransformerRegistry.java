/*
 * Stand-in for the string-replacement library the app binds its translations with (not served
 * here): StringStore holds the translated strings per locale; InflationHooks passes each inflated
 * view through the installed interceptors and gives the activity resources whose strings come
 * from StringStore; TransformerInterceptor hands a view whose type has a registered
 * ViewTransformer the string resources of the attributes it supports, and any other text view its
 * text and hint from StringStore; TextBinding looks a string up for the current locale, falling
 * back to the app's resources.
 */
package transformers;

import java.util.HashMap;
import java.util.Map;

import viewtransform.ViewTransformer;

public final class TransformerRegistry {
    private static final Map<Class<?>, ViewTransformer> transformers = new HashMap<>();

    private TransformerRegistry() {
    }

    public static synchronized void register(ViewTransformer transformer) {
        transformers.put(transformer.getViewType(), transformer);
    }

    /** The transformer for the view's class or the nearest superclass that has one. */
    static synchronized ViewTransformer find(Class<?> type) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            ViewTransformer transformer = transformers.get(c);
            if (transformer != null) return transformer;
        }
        return null;
    }
}
