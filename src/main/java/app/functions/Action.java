/*
 * Empty marker interface that only extends Kotlin's Function type, adding no methods.
 */
package app.functions;

import kotlin.Function;

public interface Action extends Function {
}
