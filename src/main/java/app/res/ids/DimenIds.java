package app.res.ids;

/**
 * One int held in a mutable public static field.
 */
public abstract class DimenIds {
   public static int res_7f0b002e = 2131427374;
}
