/*
 * Passes the string to the action only when it has at least one character; an empty string skips
 * the call.
 */
package app.glide;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class StringUtilsKt {
    public static final void ifNotEmpty(String str, Function1 action) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(action, "action");
        if (str.length() > 0) {
            action.invoke(str);
        }
    }
}
