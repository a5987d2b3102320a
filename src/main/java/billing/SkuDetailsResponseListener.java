/*
 * Forwards the SKU details answer requested by querySkuDetails to BillingManager, which stores any
 * non-null list for the detail lookups.
 */
package billing;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public final class SkuDetailsResponseListener implements com.android.billingclient.api.SkuDetailsResponseListener {
    public final BillingManager manager;

    public SkuDetailsResponseListener(BillingManager billingManager) {
        this.manager = billingManager;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult result, List list) {
        BillingManager.onSkuDetailsResponse(this.manager, result, list);
    }
}
