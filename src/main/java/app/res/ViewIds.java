/*
 * Static, non-final int identifiers for views: forty-six fixed literals plus playerView and
 * thumbnailView, which are read from the generated R.id class.
 */
package app.res;

/**
 * Abstract with only static members, so it cannot be instantiated directly and acts purely as a
 * holder of shared values.
 */
public abstract class ViewIds {

    /**
     * These literal values have no link to R.id. If view identifiers are regenerated, the numbers
     * here stay as written until updated by hand, and any code reading them gets the old values.
     */
    public static int viewId01 = 2131361853;
    public static int viewId02 = 2131361863;
    public static int viewId03 = 2131361905;
    public static int viewId04 = 2131361906;
    public static int viewId05 = 2131361907;
    public static int viewId06 = 2131361908;
    public static int viewId07 = 2131361909;
    public static int viewId08 = 2131361910;
    public static int viewId09 = 2131361911;
    public static int viewId10 = 2131361912;
    public static int viewId11 = 2131361913;
    public static int viewId12 = 2131361914;
    public static int viewId13 = 2131361919;
    public static int viewId14 = 2131361920;
    public static int viewId15 = 2131362071;
    public static int viewId16 = 2131362081;
    public static int viewId17 = 2131362082;
    public static int viewId18 = 2131362086;
    public static int viewId19 = 2131362096;
    public static int viewId20 = 2131362127;
    public static int viewId21 = 2131362128;
    public static int viewId22 = 2131362129;
    public static int viewId23 = 2131362130;
    public static int viewId24 = 2131362144;
    public static int viewId25 = 2131362243;
    public static int viewId26 = 2131362255;
    public static int viewId27 = 2131362261;
    public static int viewId28 = 2131362262;
    public static int viewId29 = 2131362267;
    public static int viewId30 = 2131362272;
    public static int viewId31 = 2131362281;
    public static int viewId32 = 2131362282;
    public static int viewId33 = 2131362288;
    public static int viewId34 = 2131362289;
    public static int viewId35 = 2131362290;
    public static int viewId36 = 2131362364;
    public static int viewId37 = 2131362410;
    public static int viewId38 = 2131362422;
    public static int viewId39 = 2131362423;
    public static int viewId40 = 2131362424;
    public static int viewId41 = 2131362425;
    public static int viewId42 = 2131362426;
    public static int viewId43 = 2131362427;
    public static int viewId44 = 2131362428;
    public static int viewId45 = 2131362432;
    public static int viewId46 = 2131362441;
    /**
     * These two are resolved from R.id when the class initializes, so they track the generated
     * resource class automatically, unlike the literals above.
     */
    public static int playerView = com.soldatro.soldatro.R.id.playerView;
    public static int thumbnailView = com.soldatro.soldatro.R.id.thumbnailView;
}
