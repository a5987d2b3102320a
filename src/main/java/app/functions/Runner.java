/*
 * Marker interface that extends Kotlin's Function type without adding any methods.
 */
package app.functions;

import kotlin.Function;

public interface Runner extends Function {
}
