/*
 * Stand-in for the string-replacement library the app binds its translations with (not served
 * here): StringStore holds the translated strings per locale; InflationHooks passes each inflated
 * view through the installed interceptors and gives the activity resources whose strings come
 * from StringStore; TransformerInterceptor hands a view whose type has a registered
 * ViewTransformer the string resources of the attributes it supports, and any other text view its
 * text and hint from StringStore; TextBinding looks a string up for the current locale, falling
 * back to the app's resources.
 */
package inflation;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import strings.StringStore;

public final class InflationHooks {
    private static final List<Interceptor> interceptors = new ArrayList<>();

    /** Sees each view as it is inflated, with the attributes it was inflated with. */
    public interface Interceptor {
        /** Whether views of this class, named in full in a layout, are to be seen too. */
        boolean handles(String viewClass);

        void intercept(View view, AttributeSet attrs);
    }

    private InflationHooks() {
    }

    public static synchronized void install(Interceptor interceptor) {
        if (!interceptors.contains(interceptor)) interceptors.add(interceptor);
    }

    /**
     * A context whose LayoutInflater, and every clone of it, passes the views that its factory
     * makes (AppCompat installs one on an activity's) through the hooks, and whose resources take
     * their strings from StringStore.
     */
    public static Context wrap(Context base) {
        return new ContextWrapper(base) {
            private LayoutInflater inflater;
            private Resources resources;

            @Override
            public Resources getResources() {
                if (resources == null) resources = new TranslatedResources(super.getResources());
                return resources;
            }

            @Override
            public Object getSystemService(String name) {
                if (!LAYOUT_INFLATER_SERVICE.equals(name)) return super.getSystemService(name);
                if (inflater == null) inflater = new HookedInflater(LayoutInflater.from(getBaseContext()), this);
                return inflater;
            }
        };
    }

    static synchronized boolean handled(String viewClass) {
        for (Interceptor interceptor : interceptors) if (interceptor.handles(viewClass)) return true;
        return false;
    }

    static synchronized void intercept(View view, AttributeSet attrs) {
        for (Interceptor interceptor : interceptors) interceptor.intercept(view, attrs);
    }

    /**
     * Resources whose strings are the translations of the current locale, where StringStore has
     * one. They share the base's implementation and class loader (hidden platform calls, present
     * in the framework jar the build compiles against), so drawables, themes and configuration stay
     * the base's.
     */
    private static final class TranslatedResources extends Resources {
        TranslatedResources(Resources base) {
            super(base.getClassLoader());
            setImpl(base.getImpl());
        }

        @Override
        public CharSequence getText(int id) {
            String value = StringStore.translation(this, id);
            return value != null ? value : super.getText(id);
        }
    }

    private static final class HookedInflater extends LayoutInflater {
        private static final String[] PREFIXES = {"android.widget.", "android.webkit.", "android.app."};

        HookedInflater(LayoutInflater original, Context context) {
            super(original, context);
        }

        @Override
        public LayoutInflater cloneInContext(Context newContext) {
            return new HookedInflater(this, newContext);
        }

        @Override
        public void setFactory2(Factory2 factory) {
            super.setFactory2(new Hook(factory));
        }

        // framework views named without a package, as the platform's inflater finds them
        @Override
        protected View onCreateView(String name, AttributeSet attrs) throws ClassNotFoundException {
            for (String prefix : PREFIXES) {
                try {
                    View view = createView(name, prefix, attrs);
                    if (view != null) return view;
                } catch (ClassNotFoundException e) {
                    // not in this package: the next one, then android.view
                }
            }
            return super.onCreateView(name, attrs);
        }

        /**
         * Runs the factory it wraps, makes the views named in full that an interceptor handles
         * itself (the others go on to the activity's own factory), then the hooks.
         */
        private final class Hook implements Factory2 {
            private final Factory2 factory;

            Hook(Factory2 factory) {
                this.factory = factory;
            }

            @Override
            public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                View view = factory.onCreateView(parent, name, context, attrs);
                if (view == null && name.contains(".") && handled(name)) {
                    try {
                        view = createView(context, name, null, attrs);
                    } catch (ClassNotFoundException e) {
                        return null;
                    }
                }
                if (view != null) intercept(view, attrs);
                return view;
            }

            @Override
            public View onCreateView(String name, Context context, AttributeSet attrs) {
                return onCreateView(null, name, context, attrs);
            }
        }
    }
}
