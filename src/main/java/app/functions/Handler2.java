/*
 * Marker interface with no methods of its own, extending Kotlin's Function type.
 */
package app.functions;

import kotlin.Function;

public interface Handler2 extends Function {
}
