package app.functions;

import kotlin.Function;

/**
 * The only abstract method is get2; implementations here delegate to static App or MainActivity
 * methods.
 */
public interface Supplier extends Function {
    Object get2();
}
