/* Stand-in for Google Play Billing 5 (not served here): part of a store that answers unpaid; see StandInStore. */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
