/*
 * Carries a purchase's product ids through the asynchronous acknowledge call. When Play answers,
 * BillingManager can then publish the first id as both the state and purchaseToken.
 */
package billing;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

import java.util.List;

public final class TokenConsumeListener implements AcknowledgePurchaseResponseListener {
    public final BillingManager manager;
    public final List purchases;

    public TokenConsumeListener(BillingManager billingManager, List list) {
        this.manager = billingManager;
        this.purchases = list;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult result) {
        BillingManager.onConsumeResponse(this.manager, this.purchases, result);
    }
}
