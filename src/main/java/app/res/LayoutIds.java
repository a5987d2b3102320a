/*
 * Static, non-final int identifiers for layouts. Most are fixed literals, and the last two are
 * copied from the generated R.layout class.
 */
package app.res;

public abstract class LayoutIds {
    /**
     * These literals have no link to R.layout, so regenerated layout numbers are not reflected
     * here until they are edited by hand.
     */
    public static int layoutId01 = 2131558428;
    public static int layoutId02 = 2131558465;
    public static int layoutId03 = 2131558466;
    public static int layoutId04 = 2131558467;
    public static int layoutId05 = 2131558468;
    public static int layoutId06 = 2131558469;
    public static int layoutId07 = 2131558470;
    public static int layoutId08 = 2131558474;
    public static int layoutId09 = 2131558541;
    public static int layoutId10 = 2131558542;
    public static int layoutId11 = 2131558543;
    public static int layoutId12 = 2131558560;
    public static int layoutId13 = 2131558566;
    public static int layoutId14 = 2131558567;
    /**
     * These two are read from R.layout at class initialization, so they follow the generated class
     * automatically.
     */
    public static int itemVideo = com.soldatro.soldatro.R.layout.item_video;
    public static int portraitSelectionItem = com.soldatro.soldatro.R.layout.portrait_selection_item;
}
