package app.res.ids;

/**
 * Twenty-seven int values in public static fields, ascending from 2132017190 to 2132017494, none
 * repeated.
 */
public abstract class StringArrayIds {
   /**
    * Being neither final nor instance fields, these are read at run time through the class and can
    * be changed by any code.
    */
   public static int res_7f140026 = 2132017190;
   public static int res_7f140036 = 2132017206;
   public static int res_7f140037 = 2132017207;
   public static int res_7f140038 = 2132017208;
   public static int res_7f140039 = 2132017209;
   public static int res_7f14006e = 2132017262;
   public static int res_7f1400a4 = 2132017316;
   public static int res_7f1400b9 = 2132017337;
   public static int res_7f1400e4 = 2132017380;
   public static int res_7f1400ed = 2132017389;
   public static int res_7f1400ee = 2132017390;
   public static int res_7f1400ef = 2132017391;
   public static int res_7f1400f0 = 2132017392;
   public static int res_7f1400f1 = 2132017393;
   public static int res_7f1400f2 = 2132017394;
   public static int res_7f1400fd = 2132017405;
   public static int res_7f1400fe = 2132017406;
   public static int res_7f140103 = 2132017411;
   public static int res_7f140104 = 2132017412;
   public static int res_7f14010c = 2132017420;
   public static int res_7f140113 = 2132017427;
   public static int res_7f140114 = 2132017428;
   public static int res_7f140115 = 2132017429;
   public static int res_7f140116 = 2132017430;
   public static int res_7f140117 = 2132017431;
   public static int res_7f140138 = 2132017464;
   /**
    * Highest value in this class.
    */
   public static int res_7f140156 = 2132017494;
}
