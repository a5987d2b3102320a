package app.glide;

import app.functions.UnaryFunction;
import runtime.Checks;

public abstract class StringUtilsKt {
    public static final void ifNotEmpty(String str, UnaryFunction action) {
        Checks.checkParameter(str, "<this>");
        Checks.checkParameter(action, "action");
        // An empty string never invokes the action.
        if (str.length() > 0) {
            action.invoke(str);
        }
    }
}
