/* Stand-in for Google Play Billing 5 (not served here): part of a store that answers unpaid; see StandInStore. */
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class Purchase {
    static final int PURCHASED = 1;

    private final String product;
    private final String purchaseToken;
    final long purchaseTime;
    boolean acknowledged;

    Purchase(String product, String purchaseToken, long purchaseTime) {
        this.product = product;
        this.purchaseToken = purchaseToken;
        this.purchaseTime = purchaseTime;
    }

    /**
     * Always PURCHASED here; Billing's Purchase can also report PENDING or UNSPECIFIED_STATE.
     */
    public int getPurchaseState() {
        return PURCHASED;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public List<String> getProducts() {
        return Collections.singletonList(product);
    }

    @Override
    public String toString() {
        return "Purchase: " + product + " acknowledged=" + acknowledged;
    }
}
