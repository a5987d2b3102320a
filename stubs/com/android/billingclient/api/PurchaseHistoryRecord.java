/* Stand-in for Google Play Billing 5 (not served here): part of a store that answers unpaid; see StandInStore. */
package com.android.billingclient.api;

import java.util.List;

public final class PurchaseHistoryRecord {
    private final Purchase purchase;

    PurchaseHistoryRecord(Purchase purchase) {
        this.purchase = purchase;
    }

    public long getPurchaseTime() {
        return purchase.purchaseTime;
    }

    public String getPurchaseToken() {
        return purchase.getPurchaseToken();
    }

    public List<String> getProducts() {
        return purchase.getProducts();
    }
}
