/*
 * Eighteen int constants declared in ascending value order. They are public static and not final,
 * so a write from any class changes what every later reader sees.
 */
package resourceids;

public abstract class LayoutIds {
    public static int layoutLoA = 2131558400;
    public static int layoutLoB = 2131558402;
    public static int layoutLoC = 2131558403;
    public static int layoutLoD = 2131558405;
    public static int layoutLoE = 2131558411;
    public static int layoutLoF = 2131558412;
    public static int layoutLoG = 2131558413;
    public static int layoutLoH = 2131558414;
    public static int layoutLoI = 2131558415;
    public static int layoutLoJ = 2131558416;
    public static int layoutLoK = 2131558417;
    public static int layoutLoL = 2131558418;
    public static int layoutLoM = 2131558419;
    public static int layoutLoN = 2131558421;
    public static int layoutLoO = 2131558422;
    public static int layoutLoP = 2131558423;
    public static int layoutLoQ = 2131558427;
    /**
     * layoutLoR lies 137 above layoutLoQ (2131558564 - 2131558427), far beyond the close spacing
     * of the rest, so these values cannot be treated as one contiguous range.
     */
    public static int layoutLoR = 2131558564;
}
