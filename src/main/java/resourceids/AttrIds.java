/*
 * Thirty-six int constants, declared in ascending value order from attrLoA to attrUpJ. Every one
 * of them also appears in ResourceStyleables.arrLoY0; for example, attrLoA, 2130968581, sits at
 * index 4 of that array.
 */
package resourceids;

public abstract class AttrIds {
    /**
     * The fields are public static and not final, so any code can reassign them. A reassigned
     * field no longer matches its copy inside arrLoY0, because that array holds the values
     * themselves, not references to these fields.
     */
    public static int attrLoA = 2130968581;
    public static int attrLoB = 2130968582;
    public static int attrLoC = 2130968584;
    public static int attrLoD = 2130968588;
    public static int attrLoE = 2130968589;
    public static int attrLoF = 2130968603;
    public static int attrLoG = 2130968607;
    public static int attrLoH = 2130968610;
    public static int attrLoI = 2130968611;
    public static int attrLoJ = 2130968624;
    public static int attrLoK = 2130968625;
    public static int attrLoL = 2130968626;
    public static int attrLoM = 2130968648;
    public static int attrLoN = 2130968729;
    public static int attrLoO = 2130968757;
    public static int attrLoP = 2130968768;
    public static int attrLoQ = 2130968823;
    public static int attrLoR = 2130968825;
    public static int attrLoS = 2130968827;
    public static int attrLoT = 2130968828;
    public static int attrLoU = 2130968829;
    public static int attrLoV = 2130968862;
    public static int attrLoW = 2130968956;
    public static int attrLoX = 2130968984;
    public static int attrLoY = 2130968992;
    public static int attrLoZ = 2130969166;
    public static int attrUpA = 2130969314;
    public static int attrUpB = 2130969315;
    public static int attrUpC = 2130969486;
    public static int attrUpD = 2130969541;
    public static int attrUpE = 2130969543;
    public static int attrUpF = 2130969582;
    public static int attrUpG = 2130969641;
    public static int attrUpH = 2130969697;
    public static int attrUpI = 2130969841;
    public static int attrUpJ = 2130969842;
}
