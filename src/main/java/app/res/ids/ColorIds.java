package app.res.ids;

/**
 * Ten int values in public static fields, ascending from 2131230895 to 2131231088.
 */
public abstract class ColorIds {
   public static int res_7f0800af = 2131230895;
   public static int res_7f080142 = 2131231042;
   public static int res_7f080144 = 2131231044;
   public static int res_7f08014c = 2131231052;
   public static int res_7f08014d = 2131231053;
   public static int res_7f08014e = 2131231054;
   public static int res_7f080157 = 2131231063;
   public static int res_7f080158 = 2131231064;
   public static int res_7f08015a = 2131231066;
   /**
    * Highest value here; the fields are not final, so any code can reassign them.
    */
   public static int res_7f080170 = 2131231088;
}
