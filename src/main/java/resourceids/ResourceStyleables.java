/*
 * Holds int arrays and plain int fields, all public static and not final. Any class can replace a
 * field or overwrite an array element, and the change is seen by every later reader. Each array
 * lists its values in strictly ascending order, and the same value can sit in several arrays. The
 * int fields lie between 0 and 126 and are declared in name order; those without an initializer
 * hold Java's default of 0.
 */
package resourceids;

public abstract class ResourceStyleables {
    /**
     * 29 entries. Ten of them (2130968882 to 2130968887, 2130969323, 2130969516, 2130969680,
     * 2130969824) also appear in arrUpO2, and five (2130968657, 2130968664, 2130969131,
     * 2130969684, 2130969838) appear in arrLoY. Editing one copy leaves the others unchanged.
     */
    public static int[] arrLoA = new int[]{2130968657, 2130968664, 2130968665, 2130968882, 2130968883, 2130968884, 2130968885, 2130968886, 2130968887, 2130968927, 2130968959, 2130968960, 2130968993, 2130969131, 2130969139, 2130969147, 2130969148, 2130969152, 2130969173, 2130969197, 2130969323, 2130969456, 2130969516, 2130969533, 2130969534, 2130969680, 2130969684, 2130969824, 2130969838};
    /**
     * Nine entries. 2130968960 is shared with arrLoA, and the leading 16842927 is also the leading
     * entry of arrUpO2.
     */
    public static int[] arrLoA1 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968960, 2130968965, 2130969385, 2130969606};
    /**
     * A one-element array, so index 0 is its only valid position.
     */
    public static int[] arrLoB2 = new int[]{2130969660};
    public static int[] arrLoC2 = new int[]{2130969477, 2130969483};
    /**
     * 27 entries: seven smaller values first, then twenty larger ones. 16842970 also appears in
     * arrLoS3, and 16842804 appears in arrLoG0 and arrUpY.
     */
    public static int[] arrLoF2 = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968635, 2130968636, 2130968649, 2130968803, 2130968871, 2130968940, 2130969114, 2130969130, 2130969138, 2130969161, 2130969228, 2130969538, 2130969539, 2130969576, 2130969577, 2130969578, 2130969679, 2130969688, 2130969880, 2130969895};
    /**
     * 22 entries. 2130969096, 2130969105, 2130969735 and 2130969790 recur as the last four entries
     * of arrUpB2.
     */
    public static int[] arrLoG0 = new int[]{16842804, 2130968650, 2130968651, 2130968652, 2130968653, 2130968654, 2130968972, 2130968973, 2130968974, 2130968975, 2130968977, 2130968978, 2130968979, 2130968980, 2130968997, 2130969060, 2130969096, 2130969105, 2130969225, 2130969305, 2130969735, 2130969790};
    /**
     * Five entries. 16843126 recurs in arrUpY1, and 2130969516 recurs in arrLoA and arrUpO2.
     */
    public static int[] arrLoG2 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969516};
    /**
     * Four entries. The leading 16842931 is also the sole entry of arrLoT.
     */
    public static int[] arrLoK1 = new int[]{16842931, 16842996, 16842997, 16843137};
    /**
     * Two consecutive values, 16843436 and 16843437.
     */
    public static int[] arrLoL1 = new int[]{16843436, 16843437};
    /**
     * 14 entries. The third, 16843074, also opens arrUpT.
     */
    public static int[] arrLoM2 = new int[]{16843044, 16843045, 16843074, 2130969610, 2130969642, 2130969693, 2130969694, 2130969698, 2130969810, 2130969811, 2130969812, 2130969853, 2130969863, 2130969864};
    /**
     * Six entries. Five of them (16842766, 16842960, 16843156, 16843230, 16843231) also appear in
     * arrLoV1; the last, 16843232, does not.
     */
    public static int[] arrLoO1 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    /**
     * Five entries. 16842970 is shared with arrLoF2.
     */
    public static int[] arrLoS3 = new int[]{16842752, 16842970, 2130969479, 2130969482, 2130969800};
    /**
     * Single entry, equal to arrLoK1[0].
     */
    public static int[] arrLoT = new int[]{16842931};
    public static int[] arrLoV = new int[]{16843071};
    /**
     * 23 entries: thirteen smaller values, then ten larger ones. The run 16843230, 16843231,
     * 16843233 skips 16843232, which only arrLoO1 holds.
     */
    public static int[] arrLoV1 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968632, 2130968881, 2130969159, 2130969160, 2130969465, 2130969604, 2130969847};
    public static int[] arrLoV3 = new int[]{16842964, 2130968666, 2130968667};
    /**
     * Length 0, so any index throws ArrayIndexOutOfBoundsException. It is a separate object from
     * the equally empty arrUpO, so an identity comparison between the two is false.
     */
    public static int[] arrLoX = new int[0];
    /**
     * Six entries. All but 2130968810 also appear in arrLoA.
     */
    public static int[] arrLoY = new int[]{2130968657, 2130968664, 2130968810, 2130969131, 2130969684, 2130969838};
    /**
     * 127 entries, so valid indices run from 0 to 126. All 36 AttrIds values are here; for
     * example, attrLoA, 2130968581, sits at index 4, after 16842839, 16842926, 2130968579 and
     * 2130968580.
     */
    public static int[] arrLoY0 = new int[]{16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968615, 2130968623, 2130968624, 2130968625, 2130968626, 2130968648, 2130968696, 2130968716, 2130968717, 2130968718, 2130968719, 2130968720, 2130968729, 2130968730, 2130968757, 2130968768, 2130968823, 2130968824, 2130968825, 2130968827, 2130968828, 2130968829, 2130968830, 2130968849, 2130968851, 2130968862, 2130968897, 2130968950, 2130968955, 2130968956, 2130968962, 2130968967, 2130968984, 2130968985, 2130968989, 2130968990, 2130968992, 2130969147, 2130969166, 2130969308, 2130969309, 2130969310, 2130969311, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969485, 2130969486, 2130969487, 2130969515, 2130969517, 2130969541, 2130969543, 2130969544, 2130969545, 2130969579, 2130969582, 2130969584, 2130969585, 2130969640, 2130969641, 2130969697, 2130969758, 2130969760, 2130969761, 2130969762, 2130969764, 2130969765, 2130969766, 2130969767, 2130969778, 2130969779, 2130969841, 2130969842, 2130969844, 2130969845, 2130969889, 2130969904, 2130969905, 2130969906, 2130969907, 2130969908, 2130969909, 2130969910, 2130969911, 2130969912, 2130969913};
    /**
     * Three entries. 16842960 is shared with arrLoO1 and arrLoV1, and 16842994 also opens arrUpF.
     */
    public static int[] arrLoZ3 = new int[]{16842960, 16842994, 16842995};
    /**
     * 16 entries: twelve smaller values, then four larger ones that match entries of arrLoG0.
     */
    public static int[] arrUpB2 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969096, 2130969105, 2130969735, 2130969790};
    public static int[] arrUpE = new int[]{2130969026, 2130969179};
    /**
     * Eight entries. Only the leading 16842994 comes from the smaller range, and it is shared with
     * arrLoZ3.
     */
    public static int[] arrUpF = new int[]{16842994, 2130968724, 2130968727, 2130969312, 2130969313, 2130969451, 2130969611, 2130969629};
    public static int[] arrUpN0 = new int[]{2130968630};
    /**
     * Empty like arrLoX, yet a distinct array object.
     */
    public static int[] arrUpO = new int[0];
    /**
     * 30 entries, the longest array after arrLoY0. Ten of its values are shared with arrLoA, and
     * 2130969516 is also in arrLoG2.
     */
    public static int[] arrUpO2 = new int[]{16842927, 16843072, 2130968722, 2130968811, 2130968812, 2130968882, 2130968883, 2130968884, 2130968885, 2130968886, 2130968887, 2130969323, 2130969325, 2130969378, 2130969386, 2130969453, 2130969454, 2130969516, 2130969680, 2130969682, 2130969683, 2130969824, 2130969828, 2130969829, 2130969830, 2130969831, 2130969832, 2130969833, 2130969835, 2130969836};
    /**
     * This and the next three arrays each hold four entries: one smaller value followed by three
     * larger ones.
     */
    public static int[] arrUpP = new int[]{16843033, 2130969648, 2130969821, 2130969822};
    public static int[] arrUpP0 = new int[]{16843016, 2130968754, 2130968755, 2130968756};
    public static int[] arrUpT = new int[]{16843074, 2130969816, 2130969817, 2130969818};
    /**
     * Nine entries. The leading 16842926 is the same value as arrLoY0[1].
     */
    public static int[] arrUpT1 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969531, 2130969674};
    public static int[] arrUpU0 = new int[]{16843015, 2130968721, 2130968731, 2130968732};
    /**
     * Seven entries, all from the smaller range. 16842804 also opens arrLoF2 and arrLoG0.
     */
    public static int[] arrUpY = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * Three entries. 16843126 is shared with arrLoG2.
     */
    public static int[] arrUpY1 = new int[]{16843126, 16843465, 2130969475};
    /**
     * Eight entries, with none below 2130968644. Unlike most arrays here, it has no leading
     * smaller-range value.
     */
    public static int[] arrUpZ0 = new int[]{2130968644, 2130968645, 2130968674, 2130968822, 2130968976, 2130969112, 2130969639, 2130969801};
    /**
     * From here on the fields are plain ints. Values repeat across names, for example 2 is held by
     * loA2, loB0 and loD among others, so a value alone does not identify a field.
     */
    public static int loA0 = 1;
    public static int loA2 = 2;
    /**
     * The *3 fields from loA3 to loR3 step by one from 12 to 29. After that, loT3 is 0, loU3 is 4,
     * loX3 is 1 and loY3 is 2.
     */
    public static int loA3 = 12;
    /**
     * Has no initializer, so it holds 0. The same applies to loB1, loD2, loH2, loM1, loN2, loP1,
     * loT3, loU, loW, loW1, loW3, loZ and loZ0, and to upA3, upC2, upG, upO0, upP2, upQ0, upU,
     * upV0, upZ and upZ1.
     */
    public static int loB;
    public static int loB0 = 2;
    public static int loB1;
    public static int loB3 = 13;
    /**
     * The unsuffixed lo fields rise with gaps: 1, 2 and 3 for loC to loE, then 7 for loF and 9 for
     * loG, up to 28 for loS.
     */
    public static int loC = 1;
    public static int loC0 = 3;
    public static int loC1 = 1;
    public static int loC3 = 14;
    public static int loD = 2;
    public static int loD0 = 4;
    public static int loD1 = 2;
    public static int loD2;
    public static int loD3 = 15;
    public static int loE = 3;
    public static int loE0 = 5;
    public static int loE1 = 3;
    public static int loE2 = 1;
    public static int loE3 = 16;
    public static int loF = 7;
    public static int loF0 = 6;
    public static int loF1 = 4;
    public static int loF3 = 17;
    public static int loG = 9;
    public static int loG1 = 5;
    public static int loG3 = 18;
    public static int loH = 10;
    /**
     * Restarts the *0 sequence at 1 after loF0 = 6. It then climbs by one to loV0 = 15, and loW0
     * and loX0 jump to 18 and 19.
     */
    public static int loH0 = 1;
    public static int loH1 = 6;
    public static int loH2;
    public static int loH3 = 19;
    public static int loI = 12;
    public static int loI0 = 2;
    public static int loI1 = 7;
    public static int loI2 = 1;
    public static int loI3 = 20;
    public static int loJ = 13;
    public static int loJ0 = 3;
    public static int loJ1 = 8;
    public static int loJ2 = 2;
    public static int loJ3 = 21;
    public static int loK = 14;
    public static int loK0 = 4;
    public static int loK2 = 3;
    public static int loK3 = 22;
    public static int loL = 15;
    public static int loL0 = 5;
    public static int loL2 = 4;
    public static int loL3 = 23;
    public static int loM = 17;
    public static int loM0 = 6;
    /**
     * The *1 fields restart at 0 here and at loP1 and loW1. The run from loW1 = 0 continues across
     * the lo/up boundary, with loZ1 = 3 followed by upA1 = 4.
     */
    public static int loM1;
    public static int loM3 = 24;
    public static int loN = 20;
    public static int loN0 = 7;
    public static int loN1 = 1;
    /**
     * The *2 fields climb by one from loN2 = 0 to loZ2 = 12 and carry on into upA2 = 13.
     */
    public static int loN2;
    public static int loN3 = 25;
    public static int loO = 22;
    public static int loO0 = 8;
    public static int loO2 = 1;
    public static int loO3 = 26;
    public static int loP = 25;
    public static int loP0 = 9;
    public static int loP1;
    public static int loP2 = 2;
    public static int loP3 = 27;
    public static int loQ = 26;
    public static int loQ0 = 10;
    public static int loQ1 = 1;
    public static int loQ2 = 3;
    public static int loQ3 = 28;
    public static int loR = 27;
    public static int loR0 = 11;
    public static int loR1 = 2;
    public static int loR2 = 4;
    public static int loR3 = 29;
    public static int loS = 28;
    public static int loS0 = 12;
    public static int loS1 = 3;
    public static int loS2 = 5;
    public static int loT0 = 13;
    public static int loT1 = 4;
    public static int loT2 = 6;
    public static int loT3;
    public static int loU;
    public static int loU0 = 14;
    public static int loU1 = 5;
    public static int loU2 = 7;
    public static int loU3 = 4;
    public static int loV0 = 15;
    public static int loV2 = 8;
    public static int loW;
    public static int loW0 = 18;
    public static int loW1;
    public static int loW2 = 9;
    public static int loW3;
    public static int loX0 = 19;
    public static int loX1 = 1;
    public static int loX2 = 10;
    public static int loX3 = 1;
    public static int loY1 = 2;
    public static int loY2 = 11;
    public static int loY3 = 2;
    public static int loZ;
    public static int loZ0;
    public static int loZ1 = 3;
    public static int loZ2 = 12;
    public static int upA = 2;
    public static int upA0 = 1;
    public static int upA1 = 4;
    public static int upA2 = 13;
    public static int upA3;
    public static int upB = 3;
    /**
     * upB0 = 86 stands apart. From upC0 = 116, the *0 fields climb by one to upM0 = 126, the
     * largest int field in the file.
     */
    public static int upB0 = 86;
    public static int upB1 = 5;
    public static int upB3 = 1;
    public static int upC = 4;
    public static int upC0 = 116;
    public static int upC1 = 6;
    public static int upC2;
    public static int upC3 = 2;
    public static int upD = 5;
    public static int upD0 = 117;
    public static int upD1 = 7;
    public static int upD2 = 1;
    public static int upE0 = 118;
    public static int upE1 = 8;
    public static int upE2 = 2;
    public static int upF0 = 119;
    public static int upF1 = 9;
    public static int upF2 = 3;
    public static int upG;
    public static int upG0 = 120;
    public static int upG1 = 10;
    public static int upG2 = 4;
    public static int upH = 1;
    public static int upH0 = 121;
    public static int upH1 = 11;
    public static int upH2 = 5;
    public static int upI = 2;
    public static int upI0 = 122;
    public static int upI1 = 12;
    /**
     * upI2 jumps from upH2 = 5 to 10, and the run then climbs by one to upN2 = 15 before upP2
     * restarts at 0.
     */
    public static int upI2 = 10;
    public static int upJ = 3;
    public static int upJ0 = 123;
    public static int upJ1 = 13;
    public static int upJ2 = 11;
    public static int upK = 4;
    public static int upK0 = 124;
    public static int upK1 = 14;
    public static int upK2 = 12;
    public static int upL = 5;
    public static int upL0 = 125;
    public static int upL1 = 15;
    public static int upL2 = 13;
    public static int upM = 6;
    public static int upM0 = 126;
    public static int upM1 = 16;
    public static int upM2 = 14;
    public static int upN = 7;
    public static int upN1 = 17;
    public static int upN2 = 15;
    public static int upO0;
    public static int upO1 = 18;
    public static int upP1 = 19;
    public static int upP2;
    /**
     * The remaining unsuffixed up fields repeat short runs 1, 2, 3 (upQ to upS, upV to upX), with
     * upU and upZ at 0.
     */
    public static int upQ = 1;
    public static int upQ0;
    public static int upQ1 = 20;
    public static int upQ2 = 2;
    public static int upR = 2;
    public static int upR0 = 1;
    public static int upR1 = 21;
    public static int upR2 = 3;
    public static int upS = 3;
    public static int upS0 = 2;
    public static int upS1 = 22;
    public static int upS2 = 4;
    public static int upT0 = 3;
    public static int upT2 = 5;
    /**
     * upT2 to upZ2 continue the run restarted at upP2, ending with upZ2 = 11.
     */
    public static int upU;
    public static int upU1 = 1;
    public static int upU2 = 6;
    public static int upV = 1;
    public static int upV0;
    public static int upV1 = 5;
    public static int upV2 = 7;
    public static int upW = 2;
    public static int upW0 = 1;
    public static int upW1 = 7;
    public static int upW2 = 8;
    public static int upX = 3;
    public static int upX0 = 2;
    public static int upX1 = 8;
    public static int upX2 = 9;
    public static int upY0 = 3;
    public static int upY2 = 10;
    public static int upZ;
    public static int upZ1;
    public static int upZ2 = 11;
}
