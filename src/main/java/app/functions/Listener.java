/*
 * Extends Kotlin's Function type and declares nothing else, serving only as a marker type.
 */
package app.functions;

import kotlin.Function;

public interface Listener extends Function {
}
