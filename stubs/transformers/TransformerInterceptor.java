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

import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import inflation.InflationHooks;
import strings.StringStore;
import viewtransform.ViewTransformer;

public final class TransformerInterceptor implements InflationHooks.Interceptor {
    public static final TransformerInterceptor INSTANCE = new TransformerInterceptor();
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    private static final String APP = "http://schemas.android.com/apk/res-auto";

    private TransformerInterceptor() {
    }

    @Override
    public boolean handles(String viewClass) {
        try {
            return TransformerRegistry.find(Class.forName(viewClass, false, getClass().getClassLoader())) != null;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * "android:text" is read in the android namespace, "text" in the app's. A text view with no
     * transformer gets its android:text and android:hint strings from StringStore.
     */
    @Override
    public void intercept(View view, AttributeSet attrs) {
        ViewTransformer transformer = TransformerRegistry.find(view.getClass());
        if (attrs == null) return;
        if (transformer == null) {
            if (view instanceof TextView) translate((TextView) view, attrs);
            return;
        }
        Map<String, Integer> values = new HashMap<>();
        for (Object name : transformer.getSupportedAttributes()) {
            String attribute = (String) name;
            boolean android = attribute.startsWith("android:");
            int id = attrs.getAttributeResourceValue(android ? ANDROID : APP, android ? attribute.substring(8) : attribute, 0);
            if (id != 0) values.put(attribute, id);
        }
        if (!values.isEmpty()) transformer.transform(view, values);
    }

    private static void translate(TextView view, AttributeSet attrs) {
        int text = attrs.getAttributeResourceValue(ANDROID, "text", 0);
        int hint = attrs.getAttributeResourceValue(ANDROID, "hint", 0);
        if (text != 0 || hint != 0) StringStore.bind(view, text, hint);
    }
}
