package app.res.ids;

/**
 * Twenty int values in public static fields, ascending from 2131558442 to 2131558516.
 */
public abstract class LayoutIds {
   public static int res_7f0d002a = 2131558442;
   public static int res_7f0d002b = 2131558443;
   public static int res_7f0d0032 = 2131558450;
   public static int res_7f0d0033 = 2131558451;
   public static int res_7f0d0034 = 2131558452;
   public static int res_7f0d0055 = 2131558485;
   public static int res_7f0d0056 = 2131558486;
   public static int res_7f0d0057 = 2131558487;
   public static int res_7f0d0059 = 2131558489;
   public static int res_7f0d005a = 2131558490;
   public static int res_7f0d005b = 2131558491;
   public static int res_7f0d0064 = 2131558500;
   public static int res_7f0d0065 = 2131558501;
   public static int res_7f0d0066 = 2131558502;
   public static int res_7f0d0068 = 2131558504;
   public static int res_7f0d006a = 2131558506;
   public static int res_7f0d006d = 2131558509;
   public static int res_7f0d006e = 2131558510;
   public static int res_7f0d0073 = 2131558515;
   /**
    * Highest value here; like the others it is not final and can be reassigned.
    */
   public static int res_7f0d0074 = 2131558516;
}
