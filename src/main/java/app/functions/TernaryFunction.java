package app.functions;

import kotlin.Function;

/**
 * Three untyped arguments; their types are fixed only by each implementation's casts.
 */
public interface TernaryFunction extends Function {
    Object invoke(Object arg1, Object arg2, Object arg3);
}
