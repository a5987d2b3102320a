/*
 * Forty-three int values held as public static fields, listed in ascending order from 2130968648
 * to 2130969842.
 */
package app.res.ids;

/**
 * Abstract with only the implicit constructor, so it cannot be created with new; the fields are
 * not final, so they are not compile-time constants: other classes read the current value at run
 * time, and any assignment changes it for every later reader.
 */
public abstract class AttrIds {
   public static int res_7f040048 = 2130968648;
   public static int res_7f04005e = 2130968670;
   public static int res_7f04007e = 2130968702;
   public static int res_7f0400b5 = 2130968757;
   public static int res_7f0400d3 = 2130968787;
   public static int res_7f0400fb = 2130968827;
   public static int res_7f0400fc = 2130968828;
   public static int res_7f0400fe = 2130968830;
   public static int res_7f04010a = 2130968842;
   public static int res_7f040111 = 2130968849;
   public static int res_7f040116 = 2130968854;
   public static int res_7f04011b = 2130968859;
   public static int res_7f0401a0 = 2130968992;
   public static int res_7f0401a2 = 2130968994;
   public static int res_7f0401a3 = 2130968995;
   public static int res_7f0401a4 = 2130968996;
   public static int res_7f040260 = 2130969184;
   public static int res_7f040261 = 2130969185;
   public static int res_7f0402fa = 2130969338;
   public static int res_7f0402fb = 2130969339;
   public static int res_7f040308 = 2130969352;
   public static int res_7f040310 = 2130969360;
   public static int res_7f04031c = 2130969372;
   public static int res_7f040343 = 2130969411;
   public static int res_7f040349 = 2130969417;
   public static int res_7f04034b = 2130969419;
   public static int res_7f04034c = 2130969420;
   public static int res_7f04034d = 2130969421;
   public static int res_7f040352 = 2130969426;
   public static int res_7f040353 = 2130969427;
   public static int res_7f040355 = 2130969429;
   public static int res_7f040376 = 2130969462;
   public static int res_7f0403c5 = 2130969541;
   public static int res_7f040424 = 2130969636;
   public static int res_7f040440 = 2130969664;
   public static int res_7f040441 = 2130969665;
   public static int res_7f04047e = 2130969726;
   public static int res_7f04048d = 2130969741;
   public static int res_7f04049f = 2130969759;
   public static int res_7f0404ac = 2130969772;
   public static int res_7f0404bd = 2130969789;
   public static int res_7f0404c8 = 2130969800;
   /**
    * Highest value in this class; no two fields here share a value.
    */
   public static int res_7f0404f2 = 2130969842;
}
