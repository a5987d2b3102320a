package app.res.ids;

/**
 * One int held in a mutable public static field.
 */
public abstract class StyleIds {
   public static int res_7f120003 = 2131886083;
}
