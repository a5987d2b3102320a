/*
 * Declares a zero-argument value provider that is both a property and a Function0, with its nested
 * factory type.
 */
package provider;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public interface ValueProvider extends KProperty, Function0 {
    ValueProviderFactory getFactory();

    Object get();

    interface ValueProviderFactory extends PropertyDelegate, Function0 {
    }
}
