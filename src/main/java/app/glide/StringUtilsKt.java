package app.glide;

import app.functions.UnaryFunction;
import kotlin.jvm.internal.Intrinsics;

public abstract class StringUtilsKt {
    public static final void ifNotEmpty(String str, UnaryFunction action) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(action, "action");
        // An empty string never invokes the action.
        if (str.length() > 0) {
            action.invoke(str);
        }
    }
}
