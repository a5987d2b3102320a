/*
 * Receives the purchase history answer that handleQueryPurchases requests. It passes that answer,
 * with its BillingManager, to the static bridge, so the newest record gets acknowledged.
 */
package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchaseHistoryResponseListener;

import java.util.List;

public final class PurchaseHistoryListener implements PurchaseHistoryResponseListener {
    public final BillingManager manager;

    public PurchaseHistoryListener(BillingManager billingManager) {
        this.manager = billingManager;
    }

    @Override
    public final void onPurchaseHistoryResponse(BillingResult result, List list) {
        BillingManager.onPurchaseHistoryResponse(this.manager, result, list);
    }
}
