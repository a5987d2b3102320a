/* Stand-in for Google Play Billing 5 (not served here): part of a store that answers unpaid; see StandInStore. */
package com.android.billingclient.api;

import java.util.List;

public interface PurchaseHistoryResponseListener {
    void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> records);
}
