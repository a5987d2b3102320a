package app.res.ids;

/**
 * Forty-nine int values in public static fields, in ascending order from 2131165308 to 2131165911,
 * with no value repeated.
 */
public abstract class DrawableIds {
   /**
    * Not final, so this is no compile-time constant: readers fetch the current value at run time,
    * and an assignment anywhere changes it for all of them.
    */
   public static int res_7f07007c = 2131165308;
   public static int res_7f070086 = 2131165318;
   public static int res_7f070095 = 2131165333;
   public static int res_7f070096 = 2131165334;
   public static int res_7f070099 = 2131165337;
   public static int res_7f07009b = 2131165339;
   public static int res_7f07009c = 2131165340;
   public static int res_7f07014f = 2131165519;
   public static int res_7f0701ff = 2131165695;
   public static int res_7f070200 = 2131165696;
   public static int res_7f070201 = 2131165697;
   /**
    * From res_7f07020f to res_7f070218 the values run consecutively, one apart.
    */
   public static int res_7f070207 = 2131165703;
   public static int res_7f07020f = 2131165711;
   public static int res_7f070210 = 2131165712;
   public static int res_7f070211 = 2131165713;
   public static int res_7f070212 = 2131165714;
   public static int res_7f070213 = 2131165715;
   public static int res_7f070214 = 2131165716;
   public static int res_7f070215 = 2131165717;
   public static int res_7f070216 = 2131165718;
   public static int res_7f070217 = 2131165719;
   public static int res_7f070218 = 2131165720;
   public static int res_7f07021c = 2131165724;
   public static int res_7f07021d = 2131165725;
   public static int res_7f070224 = 2131165732;
   public static int res_7f070225 = 2131165733;
   public static int res_7f070226 = 2131165734;
   public static int res_7f070227 = 2131165735;
   public static int res_7f07022b = 2131165739;
   public static int res_7f07024d = 2131165773;
   public static int res_7f07024e = 2131165774;
   public static int res_7f070250 = 2131165776;
   public static int res_7f070254 = 2131165780;
   public static int res_7f070255 = 2131165781;
   public static int res_7f070256 = 2131165782;
   public static int res_7f070262 = 2131165794;
   public static int res_7f070263 = 2131165795;
   public static int res_7f070264 = 2131165796;
   public static int res_7f070265 = 2131165797;
   public static int res_7f070266 = 2131165798;
   public static int res_7f07027c = 2131165820;
   public static int res_7f07027e = 2131165822;
   public static int res_7f07029b = 2131165851;
   public static int res_7f0702bd = 2131165885;
   public static int res_7f0702c8 = 2131165896;
   public static int res_7f0702d4 = 2131165908;
   public static int res_7f0702d5 = 2131165909;
   public static int res_7f0702d6 = 2131165910;
   /**
    * Highest value in this class.
    */
   public static int res_7f0702d7 = 2131165911;
}
