/*
 * Another empty marker interface whose only content is the Kotlin Function supertype.
 */
package app.functions;

import kotlin.Function;

public interface Listener2 extends Function {
}
