package app.res.ids;

/**
 * Forty-three int values in public static fields, ascending from 2131361924 to 2131362433, each
 * value distinct.
 */
public abstract class IdIds {
   /**
    * Not final, so other classes read the value at run time rather than a copy fixed at compile
    * time, and any assignment is seen by all of them.
    */
   public static int res_7f0a0084 = 2131361924;
   public static int res_7f0a008f = 2131361935;
   public static int res_7f0a0092 = 2131361938;
   public static int res_7f0a00a0 = 2131361952;
   public static int res_7f0a00ba = 2131361978;
   public static int res_7f0a00bb = 2131361979;
   public static int res_7f0a0129 = 2131362089;
   public static int res_7f0a0147 = 2131362119;
   public static int res_7f0a0168 = 2131362152;
   public static int res_7f0a0169 = 2131362153;
   public static int res_7f0a016a = 2131362154;
   public static int res_7f0a016d = 2131362157;
   public static int res_7f0a016f = 2131362159;
   public static int res_7f0a0170 = 2131362160;
   public static int res_7f0a0172 = 2131362162;
   public static int res_7f0a0179 = 2131362169;
   public static int res_7f0a0183 = 2131362179;
   public static int res_7f0a0185 = 2131362181;
   public static int res_7f0a0186 = 2131362182;
   public static int res_7f0a0187 = 2131362183;
   public static int res_7f0a0188 = 2131362184;
   /**
    * From res_7f0a018a to res_7f0a018f the values are consecutive.
    */
   public static int res_7f0a018a = 2131362186;
   public static int res_7f0a018b = 2131362187;
   public static int res_7f0a018c = 2131362188;
   public static int res_7f0a018d = 2131362189;
   public static int res_7f0a018e = 2131362190;
   public static int res_7f0a018f = 2131362191;
   public static int res_7f0a0192 = 2131362194;
   public static int res_7f0a0199 = 2131362201;
   public static int res_7f0a019b = 2131362203;
   public static int res_7f0a019f = 2131362207;
   public static int res_7f0a0213 = 2131362323;
   public static int res_7f0a021e = 2131362334;
   public static int res_7f0a021f = 2131362335;
   public static int res_7f0a025b = 2131362395;
   public static int res_7f0a025c = 2131362396;
   public static int res_7f0a025e = 2131362398;
   public static int res_7f0a025f = 2131362399;
   public static int res_7f0a0260 = 2131362400;
   public static int res_7f0a0261 = 2131362401;
   public static int res_7f0a0262 = 2131362402;
   public static int res_7f0a0263 = 2131362403;
   /**
    * Highest value in this class.
    */
   public static int res_7f0a0281 = 2131362433;
}
