/*
 * Thirteen static, non-final int fields with fixed literal values, which any caller can read or
 * reassign.
 */
package app.res;

public abstract class DrawableIds {
    public static int drawableId01 = 2131230888;
    public static int drawableId02 = 2131230889;
    public static int drawableId03 = 2131230890;
    public static int drawableId04 = 2131230891;
    public static int drawableId05 = 2131230988;
    public static int drawableId06 = 2131230989;
    public static int drawableId07 = 2131231089;
    public static int drawableId08 = 2131231090;
    public static int drawableId09 = 2131231091;
    public static int drawableId10 = 2131231092;
    public static int drawableId11 = 2131231106;
    public static int drawableId12 = 2131231107;

    /**
     * Because the fields are not final, these literals are only initial values and may be changed
     * at run time.
     */
    public static int drawableId13 = 2131231108;
}
