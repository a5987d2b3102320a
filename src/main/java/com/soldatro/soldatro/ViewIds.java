package com.soldatro.soldatro;

/**
 * View ids of the subscription views (views/subscription), held as plain non-final statics like
 * the holders in app/res.
 */
public abstract class ViewIds {
    public static int yearlySub = R.id.yearlySub;
    public static int monthlySub = R.id.monthlySub;
    public static int yearlyText = R.id.yearlyText;
    public static int monthlyText = R.id.monthlyText;
    public static int btnYearly = R.id.btnYearly;
    public static int btnMonthly = R.id.btnMonthly;
    public static int tvPremiumTrialLabel = R.id.tvPremiumTrialLabel;
    public static int altYearlySub = R.id.altYearlySub;
    public static int altMonthlySub = R.id.altMonthlySub;
    public static int yearlyBtn = R.id.yearlyBtn;
    public static int monthlyBtn = R.id.monthlyBtn;
    public static int tvYearlyTitle = R.id.tvYearlyTitle;
    public static int tvYearlySubtitle = R.id.tvYearlySubtitle;
    public static int tvMonthlyTitle = R.id.tvMonthlyTitle;
    public static int tvYearlyMessage = R.id.tvYearlyMessage;
}
