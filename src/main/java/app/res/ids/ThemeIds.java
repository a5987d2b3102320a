package app.res.ids;

/**
 * Nineteen int values in public static fields, ascending from 2132083152 to 2132083854.
 */
public abstract class ThemeIds {
   public static int res_7f1501d0 = 2132083152;
   public static int res_7f150210 = 2132083216;
   public static int res_7f150235 = 2132083253;
   public static int res_7f15032a = 2132083498;
   public static int res_7f15036d = 2132083565;
   public static int res_7f150373 = 2132083571;
   public static int res_7f150374 = 2132083572;
   public static int res_7f150375 = 2132083573;
   public static int res_7f1503fb = 2132083707;
   public static int res_7f150421 = 2132083745;
   public static int res_7f150422 = 2132083746;
   public static int res_7f15042a = 2132083754;
   public static int res_7f150438 = 2132083768;
   public static int res_7f150442 = 2132083778;
   public static int res_7f150443 = 2132083779;
   public static int res_7f15044a = 2132083786;
   public static int res_7f15044b = 2132083787;
   public static int res_7f150486 = 2132083846;
   /**
    * Highest value here; the fields are not final, so any assignment changes them for every
    * reader.
    */
   public static int res_7f15048e = 2132083854;
}
