/*
 * Declares a one-argument value provider that is both a property and a Function1, plus its factory
 * type.
 */
package provider;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

public interface ParamValueProvider extends KProperty, Function1 {
    ParamValueProviderFactory getFactory();

    Object get(Object param);

    interface ParamValueProviderFactory extends PropertyDelegate, Function1 {
    }
}
