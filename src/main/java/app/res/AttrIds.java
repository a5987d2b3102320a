/*
 * Holds non-final static int defaults and two int arrays of identifiers.
 */
package app.res;

public abstract class AttrIds {

    /**
     * None of these fields is final, so readers see whatever value was last assigned.
     */
    public static int initialCounter = 0;
    public static int defaultOne = 1;
    public static int defaultTwo = 2;

    public static int[] attrIdPair = new int[] {
            2130969389,
            2130969390
    };

    public static int[] styleableAttrs = new int[] {
            16843014,
            16843033,
            16843087
    };
}
