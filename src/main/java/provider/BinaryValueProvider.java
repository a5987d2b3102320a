/*
 * Declares a two-argument value provider that is also a Kotlin property and a Function2. Its
 * nested factory type combines PropertyDelegate with Function2.
 */
package provider;

import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

public interface BinaryValueProvider extends KProperty, Function2 {
    BinaryValueProviderFactory getFactory();

    Object computeValue(Object param, Object param2);

    interface BinaryValueProviderFactory extends PropertyDelegate, Function2 {
    }
}
