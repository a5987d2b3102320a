package app.functions;

import kotlin.Function;

/**
 * One untyped argument; implementations cast it and throw on a mismatched type.
 */
public interface UnaryFunction extends Function {
    Object invoke(Object arg);
}
