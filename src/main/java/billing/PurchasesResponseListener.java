/*
 * Registered with the BillingClient at construction. It forwards every purchase update, including
 * those started by launchBillingFlow, to BillingManager's bridge for acknowledgement.
 */
package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public final class PurchasesResponseListener implements PurchasesUpdatedListener {
    public final BillingManager manager;

    public PurchasesResponseListener(BillingManager billingManager) {
        this.manager = billingManager;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult result, List purchases) {
        BillingManager.onPurchasesUpdated(this.manager, result, purchases);
    }
}
