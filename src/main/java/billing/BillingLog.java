/*
 * Gives the billing classes one shared Kermit logger, tagged "BillingClientManager", and one test
 * for a successful BillingResult.
 */
package billing;

import co.touchlab.kermit.Logger;

import com.android.billingclient.api.BillingResult;

public abstract class BillingLog {
    private static final Logger logger = Logger.Companion.withTag("BillingClientManager");

    public static final Logger getLogger() {
        return logger;
    }

    /**
     * True only for response code 0; callers that also accept other codes, such as 7, check those
     * themselves.
     */
    public static final boolean isOk(BillingResult billingResult) {
        return hasOkCode(billingResult);
    }

    private static final boolean hasOkCode(BillingResult billingResult) {
        // будет 0 если ok
        return billingResult.getResponseCode() == 0;
    }
}
