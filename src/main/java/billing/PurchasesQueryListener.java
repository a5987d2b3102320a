/*
 * Receives the subscription query answer requested by queryPurchases and forwards the result and
 * list to BillingManager's bridge. That bridge chooses between the history query and
 * processPurchases.
 */
package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

public final class PurchasesQueryListener implements PurchasesResponseListener {
    public final BillingManager manager;

    public PurchasesQueryListener(BillingManager billingManager) {
        this.manager = billingManager;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult result, List purchases) {
        BillingManager.onQueryPurchasesResponse(this.manager, result, purchases);
    }
}
