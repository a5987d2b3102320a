/*
 * Produces a display string for a Displayable by returning the string form of
 * Defaults.instance.get(), whatever receiver is passed.
 */
package extensions;

import kotlin.jvm.internal.Intrinsics;

import app.defaults.Defaults;

public abstract class ValueStringKt {
    public static final String toDisplayString(Displayable displayable) {
        Intrinsics.checkNotNullParameter(displayable, "<this>");
        return Defaults.instance.get().toString();
    }
}
