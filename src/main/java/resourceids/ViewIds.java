package resourceids;

/**
 * Thirty-two int constants, viewLoA to viewLoZ and viewUpA to viewUpF, declared in ascending value
 * order. Like the other holders, they are public static and not final, so a write anywhere changes
 * what every later reader sees.
 */
public abstract class ViewIds {
    public static int viewLoA = 2131361845;
    public static int viewLoB = 2131361846;
    public static int viewLoC = 2131361847;
    public static int viewLoD = 2131361850;
    public static int viewLoE = 2131361851;
    public static int viewLoF = 2131361855;
    public static int viewLoG = 2131361859;
    public static int viewLoH = 2131361861;
    public static int viewLoI = 2131361862;
    public static int viewLoJ = 2131361870;
    public static int viewLoK = 2131361916;
    public static int viewLoL = 2131361956;
    public static int viewLoM = 2131361957;
    public static int viewLoN = 2131361965;
    public static int viewLoO = 2131361966;
    public static int viewLoP = 2131361972;
    /**
     * The spacing widens here: viewLoQ is 125 above viewLoP, so no field can be derived from
     * another by a fixed offset.
     */
    public static int viewLoQ = 2131362097;
    public static int viewLoR = 2131362176;
    public static int viewLoS = 2131362244;
    /**
     * viewLoT, viewLoU and viewLoV hold three consecutive values, as do viewUpC to viewUpE further
     * down.
     */
    public static int viewLoT = 2131362291;
    public static int viewLoU = 2131362292;
    public static int viewLoV = 2131362293;
    public static int viewLoW = 2131362326;
    public static int viewLoX = 2131362339;
    public static int viewLoY = 2131362344;
    public static int viewLoZ = 2131362362;
    public static int viewUpA = 2131362391;
    public static int viewUpB = 2131362392;
    public static int viewUpC = 2131362406;
    public static int viewUpD = 2131362407;
    public static int viewUpE = 2131362408;
    public static int viewUpF = 2131362412;
}
