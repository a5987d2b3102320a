/*
 * Static, non-final int identifiers for strings. Thirty-three hold fixed literal values, and
 * playbackError is copied from the generated R.string class.
 */
package app.res;

/**
 * Declared abstract, so it cannot be instantiated directly, and callers use only its static
 * fields.
 */
public abstract class StringIds {
    /**
     * These literals carry no link to R.string. If string resources are renumbered, the values
     * stay as written until someone updates them by hand.
     */
    public static int stringId01 = 2132017181;
    public static int stringId02 = 2132017184;
    public static int stringId03 = 2132017185;
    public static int stringId04 = 2132017263;
    public static int stringId05 = 2132017336;
    public static int stringId06 = 2132017371;
    public static int stringId07 = 2132017378;
    public static int stringId08 = 2132017379;
    public static int stringId09 = 2132017442;
    public static int stringId10 = 2132017449;
    public static int stringId11 = 2132017461;
    public static int stringId12 = 2132017462;
    public static int stringId13 = 2132017463;
    public static int stringId14 = 2132017469;
    public static int stringId15 = 2132017471;
    public static int stringId16 = 2132017473;
    public static int stringId17 = 2132017491;
    public static int stringId18 = 2132017493;
    public static int stringId19 = 2132017499;
    public static int stringId20 = 2132017500;
    public static int stringId21 = 2132017501;
    public static int stringId22 = 2132017502;
    public static int stringId23 = 2132017503;
    public static int stringId24 = 2132017504;
    public static int stringId25 = 2132017505;
    public static int stringId26 = 2132017506;
    public static int stringId27 = 2132017510;
    public static int stringId28 = 2132017511;
    public static int stringId29 = 2132017512;
    public static int stringId30 = 2132017517;
    public static int stringId31 = 2132017518;
    public static int stringId32 = 2132017519;
    public static int stringId33 = 2132017520;
    /**
     * This field is read from R.string when the class initializes, so it stays in step with the
     * generated resource class without manual edits.
     */
    public static int playbackError = com.soldatro.soldatro.R.string.playbackError;
}
