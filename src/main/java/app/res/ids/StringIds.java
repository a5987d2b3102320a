package app.res.ids;

/**
 * Six int values in mutable public static fields, ascending.
 */
public abstract class StringIds {
   public static int res_7f060071 = 2131099761;
   public static int res_7f060260 = 2131100256;
   public static int res_7f060279 = 2131100281;
   public static int res_7f060294 = 2131100308;
   public static int res_7f060295 = 2131100309;
   public static int res_7f060298 = 2131100312;
}
