/*
 * Holds one static, non-final int identifier that any caller can reassign.
 */
package app.res;

public abstract class ThemeIds {
    public static int themeStyle = 2132213762;
}
