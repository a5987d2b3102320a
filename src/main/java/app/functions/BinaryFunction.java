package app.functions;

import kotlin.Function;

/**
 * Two untyped arguments; callers must pass them in the order implementations cast them.
 */
public interface BinaryFunction extends Function {
    Object invoke(Object arg1, Object arg2);
}
