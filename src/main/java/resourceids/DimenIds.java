/*
 * Nine int constants in ascending order, falling in three close runs. They are public and not
 * final, so any code can overwrite them.
 */
package resourceids;

public abstract class DimenIds {
    public static int dimenLoA = 2131165206;
    public static int dimenLoB = 2131165207;
    public static int dimenLoC = 2131165243;
    public static int dimenLoD = 2131165244;
    public static int dimenLoE = 2131165245;
    public static int dimenLoF = 2131165959;
    public static int dimenLoG = 2131165960;
    public static int dimenLoH = 2131165962;
    public static int dimenLoI = 2131165963;
}
