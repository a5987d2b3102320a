/*
 * Stand-in for the string-replacement library the app binds its translations with (not served
 * here): StringStore holds the translated strings per locale; InflationHooks passes each inflated
 * view through the installed interceptors and gives the activity resources whose strings come
 * from StringStore; TransformerInterceptor hands a view whose type has a registered
 * ViewTransformer the string resources of the attributes it supports, and any other text view its
 * text and hint from StringStore; TextBinding looks a string up for the current locale, falling
 * back to the app's resources.
 */
package viewtransform;

import android.view.View;

import java.util.Map;
import java.util.Set;

/** Applies attribute values (resource ids by attribute name) to views of one type. */
public interface ViewTransformer {
    Class getViewType();

    Set getSupportedAttributes();

    void transform(View view, Map attrs);
}
